/*
 * Binds the auto_fragment_main layout, whose CoordinatorLayout root contains, among others, an
 * AppBarLayout, a TabLayout, a ViewPager2, an auto switch area with a timer text and navigation
 * bar icons. The two inflate methods build the view tree and pass it to bind, which finds thirteen
 * child views by ID in a fixed order. bind calls the private constructor only after every lookup
 * succeeds, so no field of a constructed instance is null. The first missing view stops the search
 * and is reported by name in a NullPointerException.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dalmeren.auto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class AutoFragmentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as a plain View, so code that needs a subclass method must cast it.
   */
  @NonNull
  public final View topSpace;

  @NonNull
  public final FrameLayout layoutAutoSwitch;

  @NonNull
  public final ImageView ivAutoSwitch;

  @NonNull
  public final TextView tvAutoTimer;

  /**
   * Also typed as a plain View; only View methods are reachable without a cast.
   */
  @NonNull
  public final View ivAutoSwitchReal;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout layoutNavbar;

  @NonNull
  public final LinearLayout layoutNavbarContent;

  @NonNull
  public final ImageView ivNavbarBack;

  @NonNull
  public final ImageView ivNavbarPermission;

  @NonNull
  public final View dotPermission;

  /**
   * Takes the fourteen references in the same order bind finds them; it is private, so only bind
   * can create instances, and only after its checks.
   */
  private AutoFragmentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull View topSpace, @NonNull FrameLayout layoutAutoSwitch, @NonNull ImageView ivAutoSwitch, @NonNull TextView tvAutoTimer, @NonNull View ivAutoSwitchReal, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull FrameLayout layoutNavbar, @NonNull LinearLayout layoutNavbarContent, @NonNull ImageView ivNavbarBack, @NonNull ImageView ivNavbarPermission, @NonNull View dotPermission) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.topSpace = topSpace;
    this.layoutAutoSwitch = layoutAutoSwitch;
    this.ivAutoSwitch = ivAutoSwitch;
    this.tvAutoTimer = tvAutoTimer;
    this.ivAutoSwitchReal = ivAutoSwitchReal;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.layoutNavbar = layoutNavbar;
    this.layoutNavbarContent = layoutNavbarContent;
    this.ivNavbarBack = ivNavbarBack;
    this.ivNavbarPermission = ivNavbarPermission;
    this.dotPermission = dotPermission;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.auto_fragment_main, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoFragmentMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after any break it identifies the view that was not
    // found; for example, if tabLayout is absent, the six earlier lookups have succeeded and id
    // equals R.id.tabLayout.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns null rather than throwing when no matching view exists, and
      // every null check below relies on this.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.layoutAutoSwitch;
      FrameLayout layoutAutoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoSwitch == null) {
        break missingId;
      }

      id = R.id.ivAutoSwitch;
      ImageView ivAutoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSwitch == null) {
        break missingId;
      }

      id = R.id.tvAutoTimer;
      TextView tvAutoTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTimer == null) {
        break missingId;
      }

      id = R.id.ivAutoSwitchReal;
      View ivAutoSwitchReal = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSwitchReal == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layoutNavbar;
      FrameLayout layoutNavbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavbar == null) {
        break missingId;
      }

      id = R.id.layoutNavbarContent;
      LinearLayout layoutNavbarContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavbarContent == null) {
        break missingId;
      }

      id = R.id.ivNavbarBack;
      ImageView ivNavbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavbarBack == null) {
        break missingId;
      }

      id = R.id.ivNavbarPermission;
      ImageView ivNavbarPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivNavbarPermission == null) {
        break missingId;
      }

      id = R.id.dotPermission;
      View dotPermission = ViewBindings.findChildViewById(rootView, id);
      if (dotPermission == null) {
        break missingId;
      }

      // The CoordinatorLayout cast fails with ClassCastException if bind is given a root of
      // another type.
      return new AutoFragmentMainBinding((CoordinatorLayout) rootView, appBarLayout, topSpace, layoutAutoSwitch, ivAutoSwitch, tvAutoTimer, ivAutoSwitchReal, tabLayout, viewPager, layoutNavbar, layoutNavbarContent, ivNavbarBack, ivNavbarPermission, dotPermission);
    }
    // Reached only through a break; for the case above the message names the resource in the form
    // "package:id/tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
