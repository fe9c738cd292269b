/*
 * Binds home_item_category_grid, an RLinearLayout root with a logo image and a description text.
 * bind finds iv_logo first and tv_desc second. If either is absent it stops there and throws, so
 * when both are missing the message names iv_logo.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.home.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binds the home_item_category_grid layout. Hand-written in the form of the generated bindings.
 */
public final class HomeItemCategoryGridBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDesc;

  private HomeItemCategoryGridBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivLogo, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_category_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCategoryGridBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an RLinearLayout.
      return new HomeItemCategoryGridBinding((RLinearLayout) rootView, ivLogo, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
