/*
 * Gives typed access to the dialog_queue_success layout: an RConstraintLayout root with an avatar
 * RImageView, two text fields and two RTextView buttons, tvCancel and tvEnter. inflate creates the
 * tree and passes it to bind. bind resolves the five ids in order and throws on the first one
 * missing. Once built, the instance just holds those references; getRoot returns the root for use
 * as dialog content.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class DialogQueueSuccessBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RTextView tvEnter;

  @NonNull
  public final TextView tvGameTitle;

  /**
   * Two parameters are RTextView and two are TextView, so swapping tvCancel and tvEnter, or
   * tvContent and tvGameTitle, still compiles but wires the wrong views.
   */
  public DialogQueueSuccessBinding(@NonNull RConstraintLayout rootView,
      @NonNull RImageView ivAvatar, @NonNull RTextView tvCancel, @NonNull TextView tvContent,
      @NonNull RTextView tvEnter, @NonNull TextView tvGameTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvEnter = tvEnter;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; attachToParent true adds the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_queue_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueSuccessBinding bind(@NonNull View rootView) {
    // Each missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Checked in the order ivAvatar, tvCancel, tvContent, tvEnter, tvGameTitle. With only
      // tvEnter missing, the first three pass and id is left as R.id.tvEnter.
      id = R.id.ivAvatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      RTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not an RConstraintLayout.
      return new DialogQueueSuccessBinding((RConstraintLayout) rootView, ivAvatar, tvCancel,
          tvContent, tvEnter, tvGameTitle);
    }
    // id is the last value assigned in the block, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
