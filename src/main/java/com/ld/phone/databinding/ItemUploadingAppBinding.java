/*
 * Binds the item_uploading_app layout. inflate creates the tree and gives its root to bind. bind
 * finds ivGame, tvName, tvSize, tvUploading and viewBlur by id and stores each in a final field.
 * rootView and rootContainer both hold the root.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.RoundRectCoverView;
import com.ld.phone.R;
import com.ruffian.library.widget.RImageView;

public final class ItemUploadingAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivGame;

  /**
   * Same object as rootView, filled by casting the root in bind instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvUploading;

  /**
   * Typed as RoundRectCoverView, so bind throws ClassCastException if the view with id viewBlur in
   * the layout is of another class.
   */
  @NonNull
  public final RoundRectCoverView viewBlur;

  public ItemUploadingAppBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivGame,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvName, @NonNull TextView tvSize,
      @NonNull TextView tvUploading, @NonNull RoundRectCoverView viewBlur) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.rootContainer = rootContainer;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvUploading = tvUploading;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only to build layout params. Attachment follows by hand, so the
   * returned view is the item root and not the parent. attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ItemUploadingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_uploading_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadingAppBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Five lookups run in order. The first null exits the block with id equal to that view's id,
    // so only one missing view is ever reported.
    missingId: {
      id = R.id.ivGame;
      RImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      // No search and no change to id happen here, so the root entry never causes the missing-view
      // exception. The cast alone can fail.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      // This is the last lookup, so it is reported only when every earlier view was found.
      id = R.id.viewBlur;
      RoundRectCoverView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      return new ItemUploadingAppBinding((ConstraintLayout) rootView, ivGame, rootContainer, tvName,
          tvSize, tvUploading, viewBlur);
    }
    // Names the missing view by resource name. For example, a layout lacking only tvUploading
    // gives a message ending in id/tvUploading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
