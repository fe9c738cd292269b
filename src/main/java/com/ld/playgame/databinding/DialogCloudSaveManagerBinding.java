/*
 * Binds the three required children of the dialog_cloud_save_manager layout to fields, with an
 * RLinearLayout as the root. inflate builds the tree, and bind looks up each child and throws a
 * NullPointerException naming the first id it does not find.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogCloudSaveManagerBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot. Unlike the other bindings, it is not also
   * exposed as contentLayout.
   */
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RConstraintLayout clDelete;

  @NonNull
  public final RConstraintLayout clModify;

  @NonNull
  public final TextView tvCancel;

  public DialogCloudSaveManagerBinding(@NonNull RLinearLayout rootView,
      @NonNull RConstraintLayout clDelete, @NonNull RConstraintLayout clModify,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.clModify = clModify;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudSaveManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudSaveManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_cloud_save_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudSaveManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clDelete;
      RConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.clModify;
      RConstraintLayout clModify = ViewBindings.findChildViewById(rootView, id);
      if (clModify == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogCloudSaveManagerBinding((RLinearLayout) rootView, clDelete, clModify,
          tvCancel);
    }
    // id is the last lookup attempted; for example, R.id.clModify when clDelete exists but
    // clModify does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
