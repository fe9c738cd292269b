/*
 * Binds the activity_feedback layout: a LinearLayout root with an included title bar wrapped as
 * CommonTitleBarBinding, a NestedScrollView, RecyclerViews under rvType and rvImages, EditTexts
 * under etContent and etEmail, a TextView under tvCount and an RTextView submit button. inflate
 * creates the tree and bind resolves the eight children in declaration order. Only after every
 * lookup succeeds does bind cast the root and build the binding, so fields are never null. A
 * missing ID makes bind throw with that ID's resource name.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.databinding.CommonTitleBarBinding;
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarBinding toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final RTextView btnSubmit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBarBinding toolbar, @NonNull NestedScrollView scrollView, @NonNull RecyclerView rvType, @NonNull EditText etContent, @NonNull TextView tvCount, @NonNull RecyclerView rvImages, @NonNull EditText etEmail, @NonNull RTextView btnSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.rvType = rvType;
    this.etContent = etContent;
    this.tvCount = tvCount;
    this.rvImages = rvImages;
    this.etEmail = etEmail;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, with attachToParent false. Attaching happens through
    // the explicit addView, which throws if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar include is found as a plain View and wrapped by CommonTitleBarBinding.bind
      // before any later view is searched. A failure there stops the remaining lookups.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonTitleBarBinding binding_toolbar = CommonTitleBarBinding.bind(toolbar);

      // From here on, each lookup assigns its ID to id first, so the exception after a break
      // reports the first absent view. For example, a layout lacking rvType reports rvType, even
      // if etContent is also missing.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rvType;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      RTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The two RecyclerViews and two EditTexts share types, so passing them in the wrong slots
      // would compile. The order must match the constructor parameters.
      return new ActivityFeedbackBinding((LinearLayout) rootView, binding_toolbar, scrollView, rvType, etContent, tvCount, rvImages, etEmail, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
