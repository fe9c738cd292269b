/*
 * Binds the item_upload_img layout. inflate creates the tree and hands its root to bind. bind
 * locates ivPicture, ivSelect, tvName and tvSize by id and keeps them in final fields. The root
 * itself is stored twice, as rootView and as rootContainer, which are the same object.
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

public final class ItemUploadImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivPicture;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Same reference as rootView, taken from a cast of the root rather than from a search among its
   * children.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  public ItemUploadImgBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivPicture,
      @NonNull ImageView ivSelect, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivSelect = ivSelect;
    this.rootContainer = rootContainer;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching is done afterwards with
   * addView, so the root is still returned for binding. A true attachToParent with a null parent
   * fails at addView.
   */
  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImgBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports exactly the first
    // view not found. For example, if ivPicture is found but ivSelect is not, id is R.id.ivSelect.
    missingId: {
      id = R.id.ivPicture;
      RImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // This step does no lookup and leaves id alone, so it adds no failure case of its own. It
      // does throw ClassCastException if the root is not a ConstraintLayout.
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

      return new ItemUploadImgBinding((ConstraintLayout) rootView, ivPicture, ivSelect,
          rootContainer, tvName, tvSize);
    }
    // The resource name gives the message a readable id such as one ending in id/ivSelect instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
