/*
 * Binds item_tools_banner: a FrameLayout root with a FrameLayout, two ImageViews, a
 * ConstraintLayout and a TextView, each found once by id. bind walks the five ids in order and
 * builds the instance only when all of them are present. inflate just creates the tree and
 * delegates to bind.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.tool.R;

/**
 * Binds the item_tools_banner layout. Hand-written in the form of the generated bindings.
 */
public final class ItemToolsBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * fl is the FrameLayout found under R.id.fl_image.
   */
  @NonNull
  public final FrameLayout fl;

  /**
   * ivIcon is bound to R.id.iv_banner_image. Its field name and id name do not match, so follow
   * the id when tying it to the layout.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * ivImage is bound to R.id.iv_banner_icon. As with ivIcon, go by the id, not the field name.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  private ItemToolsBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl, @NonNull ImageView ivIcon, @NonNull ConstraintLayout cl, @NonNull ImageView ivImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivIcon = ivIcon;
    this.cl = cl;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the FrameLayout root; the parent, if given, only
    // supplies LayoutParams until it is added below.
    View root = inflater.inflate(R.layout.item_tools_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsBannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fl_image, iv_banner_image, cl_list, iv_banner_icon, tv_banner_name decides
    // which id the exception names when more than one is missing.
    missingId: {
      id = R.id.fl_image;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_banner_image;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.cl_list;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_banner_icon;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_banner_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemToolsBannerBinding((FrameLayout) rootView, fl, ivIcon, cl, ivImage, tvName);
    }
    // Reached only by a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
