/*
 * Binds the pay screen's ConstraintLayout root to sixteen typed child views, including a title
 * bar, four RLinearLayout rows, a RecyclerView inside a NestedScrollView, and several text labels.
 * inflate creates the tree from R.layout.activity_pay and always ends in bind. bind resolves the
 * children one by one in a fixed order and constructs the holder only after every lookup succeeds.
 * Because every field is final and set once, a binding always reflects the tree it was built from
 * and never changes afterward.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * This is the inflated layout's own top-level view, not a looked-up child. getRoot returns it,
   * and bind casts it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RLinearLayout llBill;

  @NonNull
  public final RLinearLayout llBuy;

  @NonNull
  public final RLinearLayout llLocation;

  @NonNull
  public final RLinearLayout llTransfer;

  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView topUpTitle;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCurrentFCoin;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RTextView tvTopUp;

  /**
   * The constructor trusts its arguments and does no ID or null checks. Only bind ensures that
   * each view really comes from activity_pay and is present.
   */
  public ActivityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull FrameLayout flPay, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuestion, @NonNull RLinearLayout llBill, @NonNull RLinearLayout llBuy,
      @NonNull RLinearLayout llLocation, @NonNull RLinearLayout llTransfer,
      @NonNull RecyclerView rvPay, @NonNull NestedScrollView scrollView,
      @NonNull TextView topUpTitle, @NonNull TextView tvBalance, @NonNull TextView tvCurrentFCoin,
      @NonNull TextView tvLocation, @NonNull TextView tvTitle, @NonNull RTextView tvTopUp) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.flPay = flPay;
    this.ivBack = ivBack;
    this.ivQuestion = ivQuestion;
    this.llBill = llBill;
    this.llBuy = llBuy;
    this.llLocation = llLocation;
    this.llTransfer = llTransfer;
    this.rvPay = rvPay;
    this.scrollView = scrollView;
    this.topUpTitle = topUpTitle;
    this.tvBalance = tvBalance;
    this.tvCurrentFCoin = tvCurrentFCoin;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvTopUp = tvTopUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are left unresolved until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which only borrows parent for layout
    // params. Attaching is done by addView, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of activity_pay. The final cast requires a ConstraintLayout, and each of the
   * sixteen IDs must resolve under it, or a NullPointerException names the missing one.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The fixed order decides which ID is reported. If both llLocation and tvTitle are missing,
      // the break occurs at llLocation, seven lookups in, so only that name appears.
      id = R.ViewId.clTitleBar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.ViewId.flPay;
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = R.ViewId.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewId.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.ViewId.llBill;
      RLinearLayout llBill = ViewBindings.findChildViewById(rootView, id);
      if (llBill == null) {
        break missingId;
      }

      id = R.ViewId.llBuy;
      RLinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.ViewId.llLocation;
      RLinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.ViewId.llTransfer;
      RLinearLayout llTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llTransfer == null) {
        break missingId;
      }

      id = R.ViewId.rvPay;
      RecyclerView rvPay = ViewBindings.findChildViewById(rootView, id);
      if (rvPay == null) {
        break missingId;
      }

      id = R.ViewId.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewId.topUpTitle;
      TextView topUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (topUpTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.ViewId.tvCurrentFCoin;
      TextView tvCurrentFCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFCoin == null) {
        break missingId;
      }

      id = R.ViewId.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.ViewId.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvTopUp;
      RTextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      // Arguments follow the field order. The narrowing cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityPayBinding((ConstraintLayout) rootView, clTitleBar, flPay, ivBack,
          ivQuestion, llBill, llBuy, llLocation, llTransfer, rvPay, scrollView, topUpTitle,
          tvBalance, tvCurrentFCoin, tvLocation, tvTitle, tvTopUp);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
