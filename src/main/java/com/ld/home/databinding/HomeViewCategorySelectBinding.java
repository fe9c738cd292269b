/*
 * Wraps an inflated category-select layout, a FrameLayout holding a mask view, a category
 * RecyclerView and a close ImageView, and exposes those three views as fields. Both inflate
 * overloads end in bind, which looks up each view by id and throws if any is absent, so a built
 * binding holds all three.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.home.R;

/**
 * Binds the home_view_category_select layout. Hand-written in the form of the generated bindings.
 */
public final class HomeViewCategorySelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final ImageView closeView;

  /**
   * Private, so bind is the only way to build one, and it calls this only after all three lookups
   * succeed.
   */
  private HomeViewCategorySelectBinding(@NonNull FrameLayout rootView, @NonNull View maskView, @NonNull RecyclerView rvCategory, @NonNull ImageView closeView) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.rvCategory = rvCategory;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout parameters resolve, and adding it by hand
    // afterwards keeps root, not parent, as the view given to bind; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_view_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewCategorySelectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming that view: a layout without
    // rv_category leaves id at R.id.rv_category, and the exception below carries that resource
    // name.
    missingId: {
      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new HomeViewCategorySelectBinding((FrameLayout) rootView, maskView, rvCategory, closeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
