/*
 * Binds home_item_category_tab: a FrameLayout root with a single RTextView, tv_tab, held in c.
 * Both inflate overloads end in bind. bind throws NullPointerException with the resource name if
 * tv_tab is absent, and ClassCastException if the root is not a FrameLayout.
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
import com.ld.home.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the home_item_category_tab layout. Hand-written in the form of the generated bindings.
 */
public final class HomeItemCategoryTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView c;

  private HomeItemCategoryTabBinding(@NonNull FrameLayout rootView, @NonNull RTextView c) {
    this.rootView = rootView;
    this.c = c;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCategoryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the search so that the exception below can name this id if the lookup
      // fails.
      id = R.id.tv_tab;
      RTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new HomeItemCategoryTabBinding((FrameLayout) rootView, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
