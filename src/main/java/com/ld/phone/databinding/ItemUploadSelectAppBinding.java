/*
 * Binds the item_upload_select_app layout. inflate builds the tree and calls bind with its root.
 * bind fetches ivGame, ivSelect, tvName and tvSize by id and passes them, along with the root, to
 * the constructor. rootView and rootContainer are two fields for the same root object.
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

public final class ItemUploadSelectAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivGame;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Holds the root again. bind casts rootView to fill this field, so it never differs from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  public ItemUploadSelectAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView ivGame, @NonNull ImageView ivSelect,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivGame = ivGame;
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
  public static ItemUploadSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that the inflater returns the item root, which bind needs. The parent
   * is added to afterwards only when attachToParent is true, and in that case it must not be null.
   */
  @NonNull
  public static ItemUploadSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadSelectAppBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception. id then keeps the
    // value set just before that lookup.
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

      // The root is not searched for and id is not updated, so this line cannot trigger the
      // missing-view path. A root of another class throws ClassCastException here.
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

      // rootView appears as the first and fourth arguments, cast to ConstraintLayout both times.
      return new ItemUploadSelectAppBinding((ConstraintLayout) rootView, ivGame, ivSelect,
          rootContainer, tvName, tvSize);
    }
    // Maps the failing id to its resource name. With all views present except tvSize, the message
    // ends in id/tvSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
