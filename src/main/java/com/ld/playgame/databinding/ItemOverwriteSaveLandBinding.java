/*
 * Binds item_overwrite_save_land, whose root is an RConstraintLayout with a select corner image, a
 * date text and a name text. inflate produces the tree and bind resolves the children in that
 * order, stopping with a NullPointerException at the first absent one. Its fields and lookups
 * match the portrait overwrite binding, so the same caller code can fill either layout.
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

public final class ItemOverwriteSaveLandBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView cornerImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  public ItemOverwriteSaveLandBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView cornerImage, @NonNull TextView dateText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.cornerImage = cornerImage;
    this.dateText = dateText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverwriteSaveLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and layout params from the root's attributes are
    // not applied until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverwriteSaveLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root for bind. The parent, if present, only
    // supplies layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_overwrite_save_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverwriteSaveLandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first. If ivSelectCorner is absent the error names it, whatever the state of
      // tvDate and tvName.
      id = R.id_2.ivSelectCorner;
      ImageView cornerImage = ViewBindings.findChildViewById(rootView, id);
      if (cornerImage == null) {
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

      // Casts the root last, so a root that is not an RConstraintLayout throws ClassCastException
      // only after all three lookups pass.
      return new ItemOverwriteSaveLandBinding((RConstraintLayout) rootView, cornerImage, dateText,
          nameText);
    }
    // Builds the message from the resource name of the id that made the block break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
