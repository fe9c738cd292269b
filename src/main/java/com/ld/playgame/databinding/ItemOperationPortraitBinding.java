/*
 * Binds item_operation_portrait, a plain ConstraintLayout root with two select image views and a
 * name text. inflate builds the view tree and hands it to bind, which resolves ivSelect1,
 * ivSelect2 and tvName in that order. It throws a NullPointerException naming the first one that
 * cannot be found, and otherwise returns a binding holding all four views.
 */
package com.ld.playgame.databinding;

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

import com.ld.playgame.R;

public final class ItemOperationPortraitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstSelectImage;

  @NonNull
  public final ImageView secondSelectImage;

  @NonNull
  public final TextView nameText;

  /**
   * Stores the views as given. bind is the path that guarantees they were all found under the same
   * root.
   */
  public ItemOperationPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstSelectImage, @NonNull ImageView secondSelectImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.firstSelectImage = firstSelectImage;
    this.secondSelectImage = secondSelectImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a container later, and only then do
    // the root's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives correct layout params and still
    // returns the layout root for bind. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_operation_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationPortraitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so if ivSelect1 is missing the error names it even when ivSelect2 or tvName
      // are missing too.
      id = R.id_2.ivSelect1;
      ImageView firstSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (firstSelectImage == null) {
        break missingId;
      }

      id = R.id_2.ivSelect2;
      ImageView secondSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (secondSelectImage == null) {
        break missingId;
      }

      id = R.id_2.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last. A different root type passes every lookup and then
      // throws ClassCastException here.
      return new ItemOperationPortraitBinding((ConstraintLayout) rootView, firstSelectImage,
          secondSelectImage, nameText);
    }
    // id still holds the id whose lookup returned null, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
