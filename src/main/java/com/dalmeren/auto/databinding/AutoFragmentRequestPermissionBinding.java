/*
 * Binds the auto_fragment_request_permission layout, a LinearLayout root with a title bar section
 * and an RTextView button. bind finds the title bar's root view and wraps it in a
 * CommonTitleBarBinding, then finds the button. It builds the object only when both steps succeed.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.ld.common.databinding.CommonTitleBarBinding;
import com.ruffian.library.widget.RTextView;

public final class AutoFragmentRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object for the title bar's subtree, not a View.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  @NonNull
  public final RTextView btnOpenAccessibility;

  private AutoFragmentRequestPermissionBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBarBinding titleBar, @NonNull RTextView btnOpenAccessibility) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnOpenAccessibility = btnOpenAccessibility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoFragmentRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoFragmentRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_fragment_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoFragmentRequestPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      // Kept as a plain View because it is only used to build the nested binding on the next step.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the button lookup, so any exception thrown inside CommonTitleBarBinding.bind
      // propagates out of this method before btnOpenAccessibility is checked.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.btnOpenAccessibility;
      RTextView btnOpenAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAccessibility == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw titleBar view; rootView must be a LinearLayout.
      return new AutoFragmentRequestPermissionBinding((LinearLayout) rootView, binding_titleBar, btnOpenAccessibility);
    }
    // Names whichever of titleBar or btnOpenAccessibility was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
