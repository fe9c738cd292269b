/*
 * Binds the item_empty_cpi layout to an icon image and a data text held beneath a ConstraintLayout
 * root. inflate builds the tree and delegates to bind. bind either finds both children or throws
 * NullPointerException naming the first absent ID.
 */
package com.ld.reward.databinding;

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

import com.ld.reward.R;

public final class ItemEmptyCpiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyCpiIcon;

  @NonNull
  public final TextView tvEmptyCpiData;

  public ItemEmptyCpiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmptyCpiIcon,
      @NonNull TextView tvEmptyCpiData) {
    this.rootView = rootView;
    this.ivEmptyCpiIcon = ivEmptyCpiIcon;
    this.tvEmptyCpiData = tvEmptyCpiData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. With false,
   * the parent only supplies layout params.
   */
  @NonNull
  public static ItemEmptyCpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_cpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCpiBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if iv_empty_cpi_icon is found but tv_empty_cpi_data is not, id is
    // R.id.tv_empty_cpi_data when the break runs. The message then ends with that ID's resource
    // name in package:id/entry form.
    missingId: {
      id = R.id.iv_empty_cpi_icon;
      ImageView ivEmptyCpiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCpiIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_cpi_data;
      TextView tvEmptyCpiData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCpiData == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemEmptyCpiBinding((ConstraintLayout) rootView, ivEmptyCpiIcon, tvEmptyCpiData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
