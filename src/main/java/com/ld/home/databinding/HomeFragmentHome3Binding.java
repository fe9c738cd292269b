/*
 * Binds home_fragment_home3 under a CoordinatorLayout root. bind looks up five children in this
 * order: app_bar_layout into b, tv_search into d, magic_indicator into e, iv_search into c and
 * view_pager into f. It builds the binding only when all five are present, and otherwise throws
 * naming the first missing id. The field letters do not follow lookup order, so match each to its
 * id through the bind calls. Both inflate overloads go through bind, so they apply the same
 * checks.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.ld.home.R;
import com.ruffian.library.widget.RTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the home_fragment_home3 layout. Hand-written in the form of the generated bindings.
 */
public final class HomeFragmentHome3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout b;

  @NonNull
  public final RTextView d;

  @NonNull
  public final MagicIndicator e;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ViewPager2 f;

  private HomeFragmentHome3Binding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout b, @NonNull RTextView d, @NonNull MagicIndicator e, @NonNull ImageView c, @NonNull ViewPager2 f) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
    this.c = c;
    this.f = f;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind receives the layout root, not the parent,
    // while the parent supplies layout params. A true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_fragment_home3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentHome3Binding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its search, so on a break id holds the id of the lookup that failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tv_search;
      RTextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new HomeFragmentHome3Binding((CoordinatorLayout) rootView, b, d, e, c, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
