/*
 * Binds the item_upload_app layout. inflate builds the tree and passes its root to bind. bind
 * looks up ivGame, ivSelect, tvName, tvPush and tvSize by id and stores them, together with the
 * root, in final fields. The root is exposed twice, as rootView and as rootContainer, and both
 * hold the same object.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemUploadAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivGame;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Always the same object as rootView. bind fills it from a cast of the root, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvPush;

  @NonNull
  public final TextView tvSize;

  public ItemUploadAppBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivGame,
      @NonNull ImageView ivSelect, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvName, @NonNull RTextView tvPush, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.ivSelect = ivSelect;
    this.rootContainer = rootContainer;
    this.tvName = tvName;
    this.tvPush = tvPush;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the view handed to bind is the item root and not
   * the parent. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ItemUploadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadAppBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookups run in field order. The first one that returns null leaves id holding that
    // view's id and skips the rest.
    missingId: {
      id = R.id.ivGame;
      RImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // No search happens here and id is not changed, so this step can never be the cause of a
      // break. If the root is not a ConstraintLayout, the cast throws ClassCastException at this
      // point.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPush;
      RTextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // rootView is passed as both the first and the fourth argument.
      return new ItemUploadAppBinding((ConstraintLayout) rootView, ivGame, ivSelect, rootContainer,
          tvName, tvPush, tvSize);
    }
    // Converts id into its resource name, so the message names the missing view. If only the
    // tvPush lookup failed, the name ends in id/tvPush.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
