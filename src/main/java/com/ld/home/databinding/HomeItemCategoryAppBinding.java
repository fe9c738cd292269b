/*
 * Binds home_item_category_app: a FrameLayout root holding one DownloadItemView, found by
 * download_item_view and stored in b. The one-argument inflate delegates to the three-argument
 * one, which inflates the layout unattached and calls bind. If the child is absent, bind raises
 * NullPointerException with the id's resource name.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.download.view.DownloadItemView;
import com.ld.home.R;

/**
 * Binds the home_item_category_app layout. Hand-written in the form of the generated bindings.
 */
public final class HomeItemCategoryAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadItemView b;

  private HomeItemCategoryAppBinding(@NonNull FrameLayout rootView, @NonNull DownloadItemView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCategoryAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCategoryAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_category_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCategoryAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download_item_view;
      DownloadItemView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new HomeItemCategoryAppBinding((FrameLayout) rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
