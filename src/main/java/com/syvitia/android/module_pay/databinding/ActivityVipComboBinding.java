/*
 * Maps the activity_vip_combo layout, whose root is a FrameLayout, onto ten typed child fields.
 * inflate creates the tree and forwards the root to bind. bind searches for each child under that
 * root, then calls the constructor with them. Any absent child ends bind with a
 * NullPointerException carrying that child's resource name.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syvitia.android.module_pay.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Eleven references, the FrameLayout root and ten children, fixed for the life of the binding.
 */
public final class ActivityVipComboBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ViewPager2 fragmentContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView backgroundIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vipDescribeText;

  @NonNull
  public final TextView vipTitleText;

  @NonNull
  public final BannerViewPager vipBannerPager;

  /**
   * Parameter order matches the lookup order in bind; four TextView and two ImageView parameters
   * share types, so reordering would compile and mis-assign views.
   */
  public ActivityVipComboBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull ViewPager2 fragmentContainer,
      @NonNull ImageView backIcon, @NonNull ImageView backgroundIcon,
      @NonNull NestedScrollView scrollView, @NonNull TextView payText, @NonNull TextView titleText,
      @NonNull TextView vipDescribeText, @NonNull TextView vipTitleText,
      @NonNull BannerViewPager vipBannerPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.fragmentContainer = fragmentContainer;
    this.backIcon = backIcon;
    this.backgroundIcon = backgroundIcon;
    this.scrollView = scrollView;
    this.payText = payText;
    this.titleText = titleText;
    this.vipDescribeText = vipDescribeText;
    this.vipTitleText = vipTitleText;
    this.vipBannerPager = vipBannerPager;
  }

  /**
   * Returns the FrameLayout root given to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent and no
   * container-derived layout params.
   */
  @NonNull
  public static ActivityVipComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attachToRoot stays false so the
    // returned view is the layout root, which is added to parent on the next branch when asked.
    View root = inflater.inflate(R.layout.activity_vip_combo, parent, false);
    // parent is used without a null check here, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the ten children in a fixed order and returns a binding only when all are present. The
   * root must be a FrameLayout for the final cast to pass.
   */
  @NonNull
  public static ActivityVipComboBinding bind(@NonNull View rootView) {
    int id;
    // A break from inside this block skips the constructor and falls through to the throw;
    // finishing the block without a break is impossible, because it ends in return.
    missingId: {
      // Each lookup's return type is inferred from the local it is assigned to. A view under
      // flActionBar that is not a ConstraintLayout therefore throws ClassCastException here, not a
      // NullPointerException.
      id = R.ViewId.flActionBar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.ViewId.fragmentContainer;
      ViewPager2 fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.ViewId.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.ViewId.ivBackground;
      ImageView backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.ViewId.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewId.tvPay;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.ViewId.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewId.tvVipDescribe;
      TextView vipDescribeText = ViewBindings.findChildViewById(rootView, id);
      if (vipDescribeText == null) {
        break missingId;
      }

      id = R.ViewId.tvVipTitle;
      TextView vipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleText == null) {
        break missingId;
      }

      id = R.ViewId.vpVip;
      BannerViewPager vipBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (vipBannerPager == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; if, say, tvPay was missing, id held
      // R.ViewId.tvPay and control went to the throw instead.
      return new ActivityVipComboBinding((FrameLayout) rootView, actionBar, fragmentContainer,
          backIcon, backgroundIcon, scrollView, payText, titleText, vipDescribeText, vipTitleText,
          vipBannerPager);
    }
    // The id left by the failed lookup becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
