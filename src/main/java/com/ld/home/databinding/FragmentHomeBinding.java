/*
 * Inflates or wraps the home screen layout and holds typed references to its views, so callers
 * need no findViewById calls. A caller uses one of the two inflate methods, which build the tree
 * from R.layout.fragment_home, or calls bind on a tree it already has. Both paths end in bind,
 * which looks up each required child by ID and passes them all to the constructor. If a required
 * view is absent, bind throws a NullPointerException naming that view's resource, so a returned
 * binding has every field set. The root must be a SmartRefreshLayout, and it fills both rootView
 * and refreshLayout.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.ld.common.ui.AnnouncementView;
import com.ld.home.R;
import com.ld.home.view.QuickStartLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and set once in the constructor, so a binding reflects only the tree it was
 * built from and must be rebuilt if that tree is replaced.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final AnnouncementView announceView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DrawableIndicator drawableIndicator;

  @NonNull
  public final RView flBanner;

  @NonNull
  public final LinearLayout flFace;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final QuickStartLayout layoutQuickStart;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up among the children.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView tipVip;

  @NonNull
  public final RTextView tvMsgNumber;

  @NonNull
  public final View viewBasic;

  @NonNull
  public final ViewPager2 vpCommunity;

  /**
   * Only stores its arguments and does no lookups or checks, so a caller other than bind must
   * supply matching, non-null views itself.
   */
  public FragmentHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AnnouncementView announceView, @NonNull AppBarLayout appBarLayout,
      @NonNull BannerViewPager bannerViewPager, @NonNull ConstraintLayout clTitleBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawableIndicator drawableIndicator,
      @NonNull RView flBanner, @NonNull LinearLayout flFace, @NonNull ImageView ivBackground,
      @NonNull ImageView ivClose, @NonNull ImageView ivFace, @NonNull ImageView ivMsg,
      @NonNull ImageView ivReward, @NonNull ImageView ivSearch,
      @NonNull QuickStartLayout layoutQuickStart, @NonNull MagicIndicator magicIndicator,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView tipVip,
      @NonNull RTextView tvMsgNumber, @NonNull View viewBasic, @NonNull ViewPager2 vpCommunity) {
    this.rootView = rootView;
    this.announceView = announceView;
    this.appBarLayout = appBarLayout;
    this.bannerViewPager = bannerViewPager;
    this.clTitleBar = clTitleBar;
    this.coordinatorLayout = coordinatorLayout;
    this.drawableIndicator = drawableIndicator;
    this.flBanner = flBanner;
    this.flFace = flFace;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivFace = ivFace;
    this.ivMsg = ivMsg;
    this.ivReward = ivReward;
    this.ivSearch = ivSearch;
    this.layoutQuickStart = layoutQuickStart;
    this.magicIndicator = magicIndicator;
    this.refreshLayout = refreshLayout;
    this.tipVip = tipVip;
    this.tvMsgNumber = tvMsgNumber;
    this.viewBasic = viewBasic;
    this.vpCommunity = vpCommunity;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not resolved against any
   * container and the new view is left detached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that LayoutInflater returns the layout's own root, not
    // the parent. Passing the parent still lets the root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true the parent must be non-null, because it is used directly to add
    // the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree. It expects rootView to be a SmartRefreshLayout that contains the
   * twenty views looked up by ID below.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Only the
    // final return leaves the block normally, so reaching the code past it means a view was
    // missing.
    missingId: {
      id = R.id.announceView;
      // ViewBindings.findChildViewById returns null when no view with this ID is found under the
      // root. A view with this ID but of another type fails with ClassCastException on assignment.
      AnnouncementView announceView = ViewBindings.findChildViewById(rootView, id);
      if (announceView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.clTitleBar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.drawableIndicator;
      DrawableIndicator drawableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (drawableIndicator == null) {
        break missingId;
      }

      id = R.id.flBanner;
      RView flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.flFace;
      LinearLayout flFace = ViewBindings.findChildViewById(rootView, id);
      if (flFace == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFace;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutQuickStart;
      QuickStartLayout layoutQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickStart == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast instead of searched for. id is not
      // updated here, and a root of another type throws ClassCastException instead of the
      // missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The layout ID is tip_vip while the field is tipVip, so searching the layout for tipVip
      // will not find this view.
      id = R.id.tip_vip;
      ImageView tipVip = ViewBindings.findChildViewById(rootView, id);
      if (tipVip == null) {
        break missingId;
      }

      id = R.id.tvMsgNumber;
      RTextView tvMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNumber == null) {
        break missingId;
      }

      id = R.id.viewBasic;
      View viewBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewBasic == null) {
        break missingId;
      }

      id = R.id.vpCommunity;
      ViewPager2 vpCommunity = ViewBindings.findChildViewById(rootView, id);
      if (vpCommunity == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is passed twice, once as rootView
      // and once as refreshLayout.
      return new FragmentHomeBinding((SmartRefreshLayout) rootView, announceView, appBarLayout,
          bannerViewPager, clTitleBar, coordinatorLayout, drawableIndicator, flBanner, flFace,
          ivBackground, ivClose, ivFace, ivMsg, ivReward, ivSearch, layoutQuickStart,
          magicIndicator, refreshLayout, tipVip, tvMsgNumber, viewBasic, vpCommunity);
    }
    // id still holds the ID of the lookup that failed. For example, if ivClose is absent, id is
    // R.id.ivClose, and getResourceName turns it into a name of the form package:id/ivClose for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
