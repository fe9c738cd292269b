/*
 * Holds typed references to the views of the fragment_home_game layout, whose SmartRefreshLayout
 * root contains a scroll view, a banner with its indicator, a quick-start layout, a game container
 * and an included bottom banner. Both inflate methods build the tree and hand its root to bind.
 * bind finds each required child by ID and throws a NullPointerException naming the first one that
 * is absent. The included bottom banner is wrapped in its own LayoutHotStyle4Binding, so its inner
 * views are reached through that nested object.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.ObservableScrollView;
import com.ld.home.R;
import com.ld.home.view.QuickStartLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * All fields are final and are non-null once bind returns.
 */
public final class FragmentHomeGameBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final DrawableIndicator drawableIndicator;

  @NonNull
  public final QuickStartLayout flQuickStart;

  /**
   * A nested binding, not a view, built by LayoutHotStyle4Binding.bind from the root of the
   * included layout.
   */
  @NonNull
  public final LayoutHotStyle4Binding includeBottomBanner;

  @NonNull
  public final LinearLayoutCompat llGameContainer;

  /**
   * The same object as rootView, taken from the root instead of looked up.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ObservableScrollView scrollView;

  public FragmentHomeGameBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull DrawableIndicator drawableIndicator,
      @NonNull QuickStartLayout flQuickStart, @NonNull LayoutHotStyle4Binding includeBottomBanner,
      @NonNull LinearLayoutCompat llGameContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ObservableScrollView scrollView) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.drawableIndicator = drawableIndicator;
    this.flQuickStart = flQuickStart;
    this.includeBottomBanner = includeBottomBanner;
    this.llGameContainer = llGameContainer;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout params for that parent
    // without adding it. The addView below adds it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerViewPager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.drawableIndicator;
      DrawableIndicator drawableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (drawableIndicator == null) {
        break missingId;
      }

      id = R.id.flQuickStart;
      QuickStartLayout flQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (flQuickStart == null) {
        break missingId;
      }

      id = R.id.includeBottomBanner;
      // The ID on the include tag replaces the included layout's root ID, so this finds that root
      // as a plain View of whatever type the included layout declares.
      View includeBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomBanner == null) {
        break missingId;
      }
      // Runs only after the include has been found, so the nested bind is never handed null.
      LayoutHotStyle4Binding binding_includeBottomBanner = LayoutHotStyle4Binding.bind(includeBottomBanner);

      id = R.id.llGameContainer;
      LinearLayoutCompat llGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGameContainer == null) {
        break missingId;
      }

      // The root doubles as refreshLayout. It is cast, not looked up, so a root of another type
      // throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.scrollView;
      ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentHomeGameBinding((SmartRefreshLayout) rootView, bannerViewPager,
          drawableIndicator, flQuickStart, binding_includeBottomBanner, llGameContainer,
          refreshLayout, scrollView);
    }
    // id names the lookup that failed, for example R.id.llGameContainer when that container is
    // absent, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
