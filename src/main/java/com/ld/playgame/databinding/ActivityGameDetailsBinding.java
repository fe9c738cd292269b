/*
 * Binds the views of the activity_game_details layout to typed, final fields so callers can reach
 * them without looking them up. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds each required child by id under that root and hands them all to the
 * constructor; it can also be called directly on a tree inflated elsewhere. A binding is created
 * only when every required view is found, so each field is non-null afterwards.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.playgame.R;
import com.ruffian.library.widget.RImageView;
import com.zhpan.bannerview.indicator.DrawableIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityGameDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. It is the same object as
   * contentLayout, because bind fills both from the one view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableIndicator drawableIndicator;

  /**
   * Not a separate child: bind sets it to the root view cast to ConstraintLayout, so anything done
   * through it acts on rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group groupFee;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivPlay2;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final LinearLayoutCompat llBtnStyle2;

  @NonNull
  public final LinearLayoutCompat llPlay;

  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlay2;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockVip;

  @NonNull
  public final View viewActionBar;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores views that were already resolved and does no lookup or null check, so a direct
   * caller must supply every view that bind would have found.
   */
  public ActivityGameDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableIndicator drawableIndicator, @NonNull ConstraintLayout contentLayout,
      @NonNull Group groupFee, @NonNull MagicIndicator indicator, @NonNull RImageView ivAvatar,
      @NonNull ImageView ivCover, @NonNull ImageView ivFinish, @NonNull ImageView ivPlay2,
      @NonNull ImageView ivVipLogo, @NonNull LinearLayoutCompat llBtnStyle2,
      @NonNull LinearLayoutCompat llPlay, @NonNull LinearLayoutCompat llRoot,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvPackageName,
      @NonNull TextView tvPlay, @NonNull TextView tvPlay2, @NonNull TextView tvTip2,
      @NonNull TextView tvTitle, @NonNull TextView tvUnlockVip, @NonNull View viewActionBar,
      @NonNull View viewDivider, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.drawableIndicator = drawableIndicator;
    this.contentLayout = contentLayout;
    this.groupFee = groupFee;
    this.indicator = indicator;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivFinish = ivFinish;
    this.ivPlay2 = ivPlay2;
    this.ivVipLogo = ivVipLogo;
    this.llBtnStyle2 = llBtnStyle2;
    this.llPlay = llPlay;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
    this.tvPackageName = tvPackageName;
    this.tvPlay = tvPlay;
    this.tvPlay2 = tvPlay2;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.tvUnlockVip = tvUnlockVip;
    this.viewActionBar = viewActionBar;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false so inflate returns the layout's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_game_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child by id beneath rootView. rootView must be a ConstraintLayout,
   * since it is cast for both contentLayout and the root field.
   */
  @NonNull
  public static ActivityGameDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception below. The checks run in field order, so the first absent id
    // decides the message. For example, if tvTitle were missing, every earlier lookup succeeds, id
    // is left as R.id.tvTitle, and that id's resource name is reported.
    missingId: {
      id = R.id.drawableIndicator;
      // ViewBindings.findChildViewById searches the root's descendants rather than the root
      // itself, and returns null when nothing matches.
      DrawableIndicator drawableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (drawableIndicator == null) {
        break missingId;
      }

      // The root doubles as contentLayout. A root of another type throws ClassCastException here
      // rather than the missing-view error, and this runs only after drawableIndicator was found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.groupFee;
      Group groupFee = ViewBindings.findChildViewById(rootView, id);
      if (groupFee == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivPlay2;
      ImageView ivPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.ivVipLogo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.llBtnStyle2;
      LinearLayoutCompat llBtnStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (llBtnStyle2 == null) {
        break missingId;
      }

      id = R.id.llPlay;
      LinearLayoutCompat llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayoutCompat llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvPlay2;
      TextView tvPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay2 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlockVip;
      TextView tvUnlockVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockVip == null) {
        break missingId;
      }

      id = R.id.viewActionBar;
      View viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ActivityGameDetailsBinding((ConstraintLayout) rootView, drawableIndicator,
          contentLayout, groupFee, indicator, ivAvatar, ivCover, ivFinish, ivPlay2, ivVipLogo,
          llBtnStyle2, llPlay, llRoot, scrollView, tvPackageName, tvPlay, tvPlay2, tvTip2, tvTitle,
          tvUnlockVip, viewActionBar, viewDivider, viewPager);
    }
    // getResourceName turns the numeric id into its readable resource name so the message can name
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
