/*
 * Inflates the item_detail_save layout and keeps typed references to its RConstraintLayout root
 * and six child views, so callers skip repeated lookups. Both inflate overloads end in bind, which
 * looks up each required child by id in a fixed order and stops at the first one absent. The
 * fields are final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class ItemDetailSaveBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView autoImage;

  @NonNull
  public final RImageView coverImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  /**
   * Stores views that bind has already resolved and checks none of them, so a caller building one
   * directly must pass views from the same tree.
   */
  public ItemDetailSaveBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView autoImage,
      @NonNull RImageView coverImage, @NonNull ImageView moreImage,
      @NonNull LinearLayout titleLayout, @NonNull TextView dateText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.autoImage = autoImage;
    this.coverImage = coverImage;
    this.moreImage = moreImage;
    this.titleLayout = titleLayout;
    this.dateText = dateText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root have nothing to resolve against
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent. The parent only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_detail_save, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailSaveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order. If both ivAuto and tvName are absent, only ivAuto is named
      // in the error and the rest are never looked up.
      id = R.id_2.ivAuto;
      ImageView autoImage = ViewBindings.findChildViewById(rootView, id);
      if (autoImage == null) {
        break missingId;
      }

      id = R.id_2.ivCover;
      RImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id_2.ivMore;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id_2.llTitle;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id_2.tvDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id_2.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root of another type therefore
      // throws ClassCastException rather than the missing-view error.
      return new ItemDetailSaveBinding((RConstraintLayout) rootView, autoImage, coverImage,
          moreImage, titleLayout, dateText, nameText);
    }
    // This is reached only through a break, with id holding the id that failed. getResourceName
    // turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
