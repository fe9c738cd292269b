/*
 * Binds item_save_land, an RConstraintLayout root with an auto image, an RImageView cover, a date
 * text and a name text. inflate inflates the layout and passes the root to bind, which looks up
 * ivAuto, ivCover, tvDate and tvName in that order. It throws a NullPointerException naming the
 * first one missing, and otherwise wraps all five views. The fields match the portrait save
 * binding, so code filling one can fill the other.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class ItemSaveLandBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView autoImage;

  @NonNull
  public final RImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  /**
   * Stores the given views unchecked. Only bind ensures they come from the same tree and are all
   * non-null.
   */
  public ItemSaveLandBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView autoImage,
      @NonNull RImageView coverImage, @NonNull TextView dateText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.autoImage = autoImage;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout_* attributes are not resolved until
    // it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. Attaching goes through
    // addView, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_save_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveLandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // First in the order. A layout missing both ivAuto and ivCover reports only ivAuto.
      id = R.id_2.ivAuto;
      ImageView autoImage = ViewBindings.findChildViewById(rootView, id);
      if (autoImage == null) {
        break missingId;
      }

      id = R.id_2.ivCover;
      // The result is assigned to an RImageView, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      RImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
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

      // The RConstraintLayout cast comes after the four lookups, so a wrong root type only shows
      // once every child is present.
      return new ItemSaveLandBinding((RConstraintLayout) rootView, autoImage, coverImage, dateText,
          nameText);
    }
    // Reached only via a break; id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
