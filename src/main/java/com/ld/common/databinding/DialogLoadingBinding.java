/*
 * Binds the dialog_loading layout: a FrameLayout root, a ProgressBar under R.id.loadingView, and
 * an included layout under R.id.includeLoading wrapped in its own ViewLoadingPageBinding. inflate
 * creates the tree and bind walks it, so the nested binding is built before the outer one exists.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding for the included layout; its views are reached through this object rather than
   * through fields of this class.
   */
  @NonNull
  public final ViewLoadingPageBinding includeLoading;

  @NonNull
  public final ProgressBar loadingView;

  private DialogLoadingBinding(@NonNull FrameLayout rootView, @NonNull ViewLoadingPageBinding includeLoading, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.includeLoading = includeLoading;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to ViewLoadingPageBinding.bind, giving the
      // nested layout its own typed binding. This happens before loadingView is looked up.
      ViewLoadingPageBinding binding_includeLoading = ViewLoadingPageBinding.bind(includeLoading);

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new DialogLoadingBinding((FrameLayout) rootView, binding_includeLoading, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
