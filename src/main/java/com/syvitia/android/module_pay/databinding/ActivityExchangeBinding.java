/*
 * Binds the exchange screen's layout to thirteen typed child views plus its FrameLayout root.
 * Either inflate path inflates R.layout.activity_exchange and finishes in bind. bind resolves
 * every child once, in declaration order, and returns an immutable holder. If any child is absent,
 * bind throws instead of returning a partly filled binding, so callers can use each field without
 * null checks.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;

public final class ActivityExchangeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clExchange;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFCoin;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final LinearLayoutCompat llEmptyView;

  @NonNull
  public final RecyclerView rvExchange;

  @NonNull
  public final NestedScrollView svRoot;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final FrameLayout welBannerContainer;

  public ActivityExchangeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clExchange, @NonNull ConstraintLayout clTopBar,
      @NonNull ImageView ivBack, @NonNull ImageView ivFCoin, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivTopBackground, @NonNull LinearLayoutCompat llEmptyView,
      @NonNull RecyclerView rvExchange, @NonNull NestedScrollView svRoot,
      @NonNull TextView tvBalance, @NonNull TextView tvCoin, @NonNull TextView tvPayMethod,
      @NonNull FrameLayout welBannerContainer) {
    this.rootView = rootView;
    this.clExchange = clExchange;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivFCoin = ivFCoin;
    this.ivQuestion = ivQuestion;
    this.ivTopBackground = ivTopBackground;
    this.llEmptyView = llEmptyView;
    this.rvExchange = rvExchange;
    this.svRoot = svRoot;
    this.tvBalance = tvBalance;
    this.tvCoin = tvCoin;
    this.tvPayMethod = tvPayMethod;
    this.welBannerContainer = welBannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and attachToParent false, so layout_* attributes
    // on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params. The explicit addView then attaches only on request, and it fails if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be the root of activity_exchange, or an equivalent tree whose top view is a
   * FrameLayout. ViewBindings.findChildViewById searches under this root. A wrong root type fails
   * at the final cast, and a missing descendant fails with the named ID.
   */
  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Each step overwrites id before searching, so at a break id holds exactly the lookup that
      // failed. For example, if llEmptyView is absent, the six earlier lookups succeed, id equals
      // R.ViewId.llEmptyView, and the later seven lookups never run.
      id = R.ViewId.clExchange;
      ConstraintLayout clExchange = ViewBindings.findChildViewById(rootView, id);
      if (clExchange == null) {
        break missingId;
      }

      id = R.ViewId.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.ViewId.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewId.ivFCoin;
      ImageView ivFCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivFCoin == null) {
        break missingId;
      }

      id = R.ViewId.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.ViewId.ivTopBackground;
      ImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBackground == null) {
        break missingId;
      }

      id = R.ViewId.llEmptyView;
      LinearLayoutCompat llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.ViewId.rvExchange;
      RecyclerView rvExchange = ViewBindings.findChildViewById(rootView, id);
      if (rvExchange == null) {
        break missingId;
      }

      id = R.ViewId.svRoot;
      NestedScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.ViewId.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.ViewId.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.ViewId.tvPayMethod;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.ViewId.welBannerContainer;
      FrameLayout welBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (welBannerContainer == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and the root is narrowed to FrameLayout,
      // so a different root class raises ClassCastException here.
      return new ActivityExchangeBinding((FrameLayout) rootView, clExchange, clTopBar, ivBack,
          ivFCoin, ivQuestion, ivTopBackground, llEmptyView, rvExchange, svRoot, tvBalance, tvCoin,
          tvPayMethod, welBannerContainer);
    }
    // This point is reached only by a break, so the named ID is always the first missing child in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
