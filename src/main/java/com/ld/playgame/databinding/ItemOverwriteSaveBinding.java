/*
 * Binds item_overwrite_save, an RConstraintLayout root holding a select corner image, a date text
 * and a name text. Either inflate overload inflates the layout and calls bind, which finds the
 * three children by id in a fixed order. A missing child raises a NullPointerException that names
 * it; otherwise a binding with all four views is returned.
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

public final class ItemOverwriteSaveBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView cornerImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  public ItemOverwriteSaveBinding(@NonNull RConstraintLayout rootView,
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
  public static ItemOverwriteSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached and its layout_*
    // attributes wait for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverwriteSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent. addView then
    // attaches it on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_overwrite_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverwriteSaveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order fixes the report. With ivSelectCorner found and tvDate missing, the error
      // names tvDate and tvName is skipped.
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

      // The root cast runs only once all three children are found, so a wrong root type shows as
      // ClassCastException rather than as a missing view.
      return new ItemOverwriteSaveBinding((RConstraintLayout) rootView, cornerImage, dateText,
          nameText);
    }
    // Reached only by a break; the failed id becomes a resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
