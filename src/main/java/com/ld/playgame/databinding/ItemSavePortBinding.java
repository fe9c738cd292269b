/*
 * Binds item_save_port, an RConstraintLayout root with an auto image, an RImageView cover, a date
 * text and a name text. inflate builds the tree and hands it to bind, which resolves ivAuto,
 * ivCover, tvDate and tvName in order. The first child not found raises a NullPointerException
 * naming it, and a full set yields a binding of all five views. The fields mirror the landscape
 * save binding, so shared code can fill either one.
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

public final class ItemSavePortBinding implements ViewBinding {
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
   * Assigns the views as passed. Direct callers get none of the checks that bind performs.
   */
  public ItemSavePortBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView autoImage,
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
  public static ItemSavePortBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut without a parent; the caller attaches getRoot() later, and only then do the root's
    // layout params take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. A non-null
    // parent still supplies layout params, and addView below needs it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_save_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavePortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order decides the report. If ivAuto exists but tvDate does not, tvDate is named and tvName
      // is never checked.
      id = R.id_2.ivAuto;
      ImageView autoImage = ViewBindings.findChildViewById(rootView, id);
      if (autoImage == null) {
        break missingId;
      }

      id = R.id_2.ivCover;
      // The target type is RImageView, so a plain view under this id throws ClassCastException
      // here instead of the missing-view error.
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

      // The root is cast last, so a root of another type throws ClassCastException only after all
      // four children are found.
      return new ItemSavePortBinding((RConstraintLayout) rootView, autoImage, coverImage, dateText,
          nameText);
    }
    // Only a break reaches this point; the failed id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
