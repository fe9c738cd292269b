/*
 * Gives typed access to the dialog_save_status layout: a LinearLayout root holding a loading
 * image, a loading row, and separate success and fail rows. Inflating and binding follow a single
 * path. inflate builds the tree, and bind resolves ivLoading, llFail, llLoading and llSuccess in
 * that order. It returns a binding only if all four are found and throws otherwise.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogSaveStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RLinearLayout llFail;

  /**
   * llLoading is a plain LinearLayout, while the success and fail rows are RLinearLayout. The
   * generic lookup in bind takes each type from the assignment, so a layout that uses other widget
   * types here fails with ClassCastException when the app runs, not when it compiles.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RLinearLayout llSuccess;

  public DialogSaveStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
      @NonNull RLinearLayout llFail, @NonNull LinearLayout llLoading,
      @NonNull RLinearLayout llSuccess) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.llFail = llFail;
    this.llLoading = llLoading;
    this.llSuccess = llSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, which suits code that sets it as a dialog's content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_status, parent, false);
    if (attachToParent) {
      // addView runs after inflation with attach set to false, so the returned binding is rooted
      // at the layout's own LinearLayout either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveStatusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.llFail;
      RLinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llSuccess;
      RLinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type fails this cast even if
      // every child was found.
      return new DialogSaveStatusBinding((LinearLayout) rootView, ivLoading, llFail, llLoading,
          llSuccess);
    }
    // With ivLoading and llFail present but llLoading absent, id still holds R.id.llLoading here,
    // and llSuccess is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
