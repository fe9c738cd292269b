/*
 * Binds the common_more_item_view layout to typed fields, so callers reach its item container,
 * three image views and four text views without looking them up. inflate builds the layout and
 * passes its root to bind, and bind can also be called on a view already inflated from that
 * layout. bind resolves each child id in a fixed order and either returns a fully populated
 * instance or throws, so a returned instance never holds a null field.
 */
package com.ld.common.databinding;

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
import com.google.android.material.imageview.ShapeableImageView;
import com.ld.common.R;

/**
 * The constructor is private, so each instance comes from bind after all eight children were
 * found.
 */
public final class CommonMoreItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivItemArrow;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final ShapeableImageView ivItemImg;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemRedTips;

  @NonNull
  public final TextView tvItemSubTitle;

  @NonNull
  public final TextView tvItemTitle;

  private CommonMoreItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemContainer, @NonNull ImageView ivItemArrow, @NonNull ImageView ivItemIcon, @NonNull ShapeableImageView ivItemImg, @NonNull TextView tvItemContent, @NonNull TextView tvItemRedTips, @NonNull TextView tvItemSubTitle, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivItemArrow = ivItemArrow;
    this.ivItemIcon = ivItemIcon;
    this.ivItemImg = ivItemImg;
    this.tvItemContent = tvItemContent;
    this.tvItemRedTips = tvItemRedTips;
    this.tvItemSubTitle = tvItemSubTitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMoreItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMoreItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater make layout params from parent yet
    // still return the layout's own root; attaching during inflation would return parent instead,
    // which bind could not use.
    View root = inflater.inflate(R.layout.common_more_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, as it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMoreItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labelled block leaves id
    // naming the first missing child; ids after it are not checked.
    missingId: {
      id = R.id.itemContainer;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.ivItemArrow;
      ImageView ivItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemArrow == null) {
        break missingId;
      }

      id = R.id.ivItemIcon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.ivItemImg;
      ShapeableImageView ivItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemRedTips;
      TextView tvItemRedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRedTips == null) {
        break missingId;
      }

      id = R.id.tvItemSubTitle;
      TextView tvItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubTitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new CommonMoreItemViewBinding((ConstraintLayout) rootView, itemContainer, ivItemArrow, ivItemIcon, ivItemImg, tvItemContent, tvItemRedTips, tvItemSubTitle, tvItemTitle);
    }
    // For example, if ivItemImg is absent, the message ends with the resource name of that id, in
    // the form package:id/ivItemImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
