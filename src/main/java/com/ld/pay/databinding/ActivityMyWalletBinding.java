/*
 * Binds the activity_my_wallet layout: a title bar binding plus two groups of views, the
 * cl/iv/tv/ll fields prefixed Coin and those prefixed Point, along with ivBalanceEntrance. Either
 * inflate overload creates the tree and defers to bind, or bind is called on an existing root.
 * bind walks the twenty required IDs in declaration order, each found view is kept in a local, and
 * only after all are present does the private constructor copy them into final fields. The first
 * absent ID ends binding with an exception that names it, so a returned binding never holds a null
 * view.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.databinding.CommonTitleBarBinding;
import com.ld.pay.R;

public final class ActivityMyWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the com.ld.common module; bind wraps the view found under ID titleBar instead of
   * storing the raw view.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  /**
   * From here down to ivBalanceEntrance, each field holds the view found under the ID of the same
   * name.
   */
  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ImageView ivCoinBg;

  @NonNull
  public final TextView tvCoinBalance;

  @NonNull
  public final LinearLayout llCoinButtons;

  @NonNull
  public final LinearLayout llCoinRecord;

  @NonNull
  public final TextView tvCoinRecord;

  @NonNull
  public final LinearLayout llCoinRecharge;

  @NonNull
  public final TextView tvCoinRecharge;

  @NonNull
  public final LinearLayout llCoinTransfer;

  @NonNull
  public final TextView tvCoinTransfer;

  @NonNull
  public final ImageView ivBalanceEntrance;

  /**
   * clPoint through tvPointEarn follow the same naming rule and are looked up after the coin views
   * and ivBalanceEntrance.
   */
  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final ImageView ivPointBg;

  @NonNull
  public final TextView tvPointsBalance;

  @NonNull
  public final LinearLayout llPointButtons;

  @NonNull
  public final LinearLayout llPointRecord;

  @NonNull
  public final TextView tvPointRecord;

  @NonNull
  public final LinearLayout llPointEarn;

  @NonNull
  public final TextView tvPointEarn;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private ActivityMyWalletBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBarBinding titleBar, @NonNull ConstraintLayout clCoin, @NonNull ImageView ivCoinBg, @NonNull TextView tvCoinBalance, @NonNull LinearLayout llCoinButtons, @NonNull LinearLayout llCoinRecord, @NonNull TextView tvCoinRecord, @NonNull LinearLayout llCoinRecharge, @NonNull TextView tvCoinRecharge, @NonNull LinearLayout llCoinTransfer, @NonNull TextView tvCoinTransfer, @NonNull ImageView ivBalanceEntrance, @NonNull ConstraintLayout clPoint, @NonNull ImageView ivPointBg, @NonNull TextView tvPointsBalance, @NonNull LinearLayout llPointButtons, @NonNull LinearLayout llPointRecord, @NonNull TextView tvPointRecord, @NonNull LinearLayout llPointEarn, @NonNull TextView tvPointEarn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.clCoin = clCoin;
    this.ivCoinBg = ivCoinBg;
    this.tvCoinBalance = tvCoinBalance;
    this.llCoinButtons = llCoinButtons;
    this.llCoinRecord = llCoinRecord;
    this.tvCoinRecord = tvCoinRecord;
    this.llCoinRecharge = llCoinRecharge;
    this.tvCoinRecharge = tvCoinRecharge;
    this.llCoinTransfer = llCoinTransfer;
    this.tvCoinTransfer = tvCoinTransfer;
    this.ivBalanceEntrance = ivBalanceEntrance;
    this.clPoint = clPoint;
    this.ivPointBg = ivPointBg;
    this.tvPointsBalance = tvPointsBalance;
    this.llPointButtons = llPointButtons;
    this.llPointRecord = llPointRecord;
    this.tvPointRecord = tvPointRecord;
    this.llPointEarn = llPointEarn;
    this.tvPointEarn = tvPointEarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no parent-derived layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, on a break, it still holds the ID that failed,
    // and the code after the block can report it.
    missingId: {
      id = R.id.titleBar;
      // Looked up as a plain View because it is handed straight to CommonTitleBarBinding.bind, not
      // stored.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the coin views are looked up, so any failure raised inside it surfaces before
      // the remaining IDs are checked.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.clCoin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.ivCoinBg;
      ImageView ivCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinBg == null) {
        break missingId;
      }

      id = R.id.tvCoinBalance;
      TextView tvCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      id = R.id.llCoinButtons;
      LinearLayout llCoinButtons = ViewBindings.findChildViewById(rootView, id);
      if (llCoinButtons == null) {
        break missingId;
      }

      id = R.id.llCoinRecord;
      LinearLayout llCoinRecord = ViewBindings.findChildViewById(rootView, id);
      if (llCoinRecord == null) {
        break missingId;
      }

      id = R.id.tvCoinRecord;
      TextView tvCoinRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinRecord == null) {
        break missingId;
      }

      id = R.id.llCoinRecharge;
      LinearLayout llCoinRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llCoinRecharge == null) {
        break missingId;
      }

      id = R.id.tvCoinRecharge;
      TextView tvCoinRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinRecharge == null) {
        break missingId;
      }

      id = R.id.llCoinTransfer;
      LinearLayout llCoinTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llCoinTransfer == null) {
        break missingId;
      }

      id = R.id.tvCoinTransfer;
      TextView tvCoinTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTransfer == null) {
        break missingId;
      }

      id = R.id.ivBalanceEntrance;
      ImageView ivBalanceEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceEntrance == null) {
        break missingId;
      }

      id = R.id.clPoint;
      ConstraintLayout clPoint = ViewBindings.findChildViewById(rootView, id);
      if (clPoint == null) {
        break missingId;
      }

      id = R.id.ivPointBg;
      ImageView ivPointBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPointBg == null) {
        break missingId;
      }

      id = R.id.tvPointsBalance;
      TextView tvPointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsBalance == null) {
        break missingId;
      }

      id = R.id.llPointButtons;
      LinearLayout llPointButtons = ViewBindings.findChildViewById(rootView, id);
      if (llPointButtons == null) {
        break missingId;
      }

      id = R.id.llPointRecord;
      LinearLayout llPointRecord = ViewBindings.findChildViewById(rootView, id);
      if (llPointRecord == null) {
        break missingId;
      }

      id = R.id.tvPointRecord;
      TextView tvPointRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPointRecord == null) {
        break missingId;
      }

      id = R.id.llPointEarn;
      LinearLayout llPointEarn = ViewBindings.findChildViewById(rootView, id);
      if (llPointEarn == null) {
        break missingId;
      }

      id = R.id.tvPointEarn;
      TextView tvPointEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvPointEarn == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly; several share a type
      // (TextView, LinearLayout, ImageView), so a swap would still compile but wire the wrong
      // views.
      return new ActivityMyWalletBinding((LinearLayout) rootView, binding_titleBar, clCoin, ivCoinBg, tvCoinBalance, llCoinButtons, llCoinRecord, tvCoinRecord, llCoinRecharge, tvCoinRecharge, llCoinTransfer, tvCoinTransfer, ivBalanceEntrance, clPoint, ivPointBg, tvPointsBalance, llPointButtons, llPointRecord, tvPointRecord, llPointEarn, tvPointEarn);
    }
    // getResourceName gives the ID in package:type/entry form for the message, and throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though the cause is a view absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
