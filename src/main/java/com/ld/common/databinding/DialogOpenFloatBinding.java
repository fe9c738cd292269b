/*
 * Binds the dialog_open_float layout, rooted in an RConstraintLayout, to six child views: three
 * images, a cancel TextView, a confirm RTextView and a content TextView. inflate builds the view
 * tree and passes its root to bind. bind resolves each child by id and hands all of them to the
 * private constructor at once. Callers read the views through public final fields that stay fixed
 * for the life of the binding. An absent child makes bind throw rather than return.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogOpenFloatBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpenFloat;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as RTextView, not plain TextView, so the layout must declare this view with that class,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogOpenFloatBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivOpenFloat, @NonNull ImageView ivTips, @NonNull TextView tvCancel,
      @NonNull RTextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOpenFloat = ivOpenFloat;
    this.ivTips = ivTips;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, not parent; attachment,
    // when asked for, goes through addView instead.
    View root = inflater.inflate(R.layout.dialog_open_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenFloatBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // The six lookups run in field order; the first null breaks out with id naming that view, so
    // the views after it are not searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOpenFloat;
      ImageView ivOpenFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFloat == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // All six children are non-null here, which is what allows every field to carry @NonNull.
      return new DialogOpenFloatBinding((RConstraintLayout) rootView, ivClose, ivOpenFloat, ivTips,
          tvCancel, tvConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
