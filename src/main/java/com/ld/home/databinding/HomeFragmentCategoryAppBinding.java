/*
 * Binds home_fragment_category_app, whose root PageRefreshLayout wraps the rv_category_app
 * RecyclerView. inflate hands the inflated root to bind, which checks for the one required child.
 * The resulting binding returns that root from both getRoot and b, and the list from c. If the
 * list view is absent, bind throws with the id's resource name.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.brv.PageRefreshLayout;
import com.ld.home.R;

/**
 * Binds the home_fragment_category_app layout. Hand-written in the form of the generated bindings.
 */
public final class HomeFragmentCategoryAppBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  /**
   * bind passes the root for this field as well, so b is always the same object as rootView.
   */
  @NonNull
  public final PageRefreshLayout b;

  @NonNull
  public final RecyclerView c;

  private HomeFragmentCategoryAppBinding(@NonNull PageRefreshLayout rootView, @NonNull PageRefreshLayout b, @NonNull RecyclerView c) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCategoryAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCategoryAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_category_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCategoryAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_category_app;
      RecyclerView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a PageRefreshLayout fails
      // here with ClassCastException.
      return new HomeFragmentCategoryAppBinding((PageRefreshLayout) rootView, (PageRefreshLayout) rootView, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
