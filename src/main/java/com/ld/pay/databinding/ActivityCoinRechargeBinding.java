/*
 * Gives typed access to the views of R.layout.activity_coin_recharge: an included title bar
 * wrapped in PayTitleBarBinding, plus thirteen plain views. These are a ProgressBar, a
 * NestedScrollView, two RecyclerViews, two LinearLayouts and seven TextViews. Both inflate
 * overloads end in bind, which looks the views up in declaration order and hands them to the
 * private constructor. A returned binding has every field non-null; otherwise bind throws a
 * NullPointerException naming the first id it could not find. The root view must be a
 * LinearLayout.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;

public final class ActivityCoinRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only nested binding; its fields are reached through titleBar rather than directly on this
   * class.
   */
  @NonNull
  public final PayTitleBarBinding titleBar;

  @NonNull
  public final ProgressBar llLoading;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final RecyclerView rvRechargeMethod;

  @NonNull
  public final RecyclerView rvGrade;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView btnPay;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ActivityCoinRechargeBinding(@NonNull LinearLayout rootView, @NonNull PayTitleBarBinding titleBar, @NonNull ProgressBar llLoading, @NonNull NestedScrollView nsvContent, @NonNull TextView tvBalance, @NonNull LinearLayout llCountryCode, @NonNull TextView tvCountry, @NonNull TextView tvPayMethod, @NonNull RecyclerView rvRechargeMethod, @NonNull RecyclerView rvGrade, @NonNull LinearLayout llBottom, @NonNull TextView tvTotalQuantity, @NonNull TextView tvTotalLabel, @NonNull TextView tvBonus, @NonNull TextView btnPay) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llLoading = llLoading;
    this.nsvContent = nsvContent;
    this.tvBalance = tvBalance;
    this.llCountryCode = llCountryCode;
    this.tvCountry = tvCountry;
    this.tvPayMethod = tvPayMethod;
    this.rvRechargeMethod = rvRechargeMethod;
    this.rvGrade = rvGrade;
    this.llBottom = llBottom;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvTotalLabel = tvTotalLabel;
    this.tvBonus = tvBonus;
    this.btnPay = btnPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to build params from and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Adding the root to it happens below,
    // and only when attachToParent is true; a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.activity_coin_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id on the missing view. For example, if
    // tvBonus is absent, the twelve lookups before it succeed, btnPay is never tried, and the
    // message names tvBonus.
    missingId: {
      id = R.id.titleBar;
      // Looked up as a plain View because it is an included layout; the binding for its children
      // is built in the next step.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      PayTitleBarBinding binding_titleBar = PayTitleBarBinding.bind(titleBar);

      id = R.id.llLoading;
      ProgressBar llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.llCountryCode;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvPayMethod;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.rvRechargeMethod;
      RecyclerView rvRechargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeMethod == null) {
        break missingId;
      }

      id = R.id.rvGrade;
      RecyclerView rvGrade = ViewBindings.findChildViewById(rootView, id);
      if (rvGrade == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvTotalQuantity;
      TextView tvTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantity == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The cast throws a ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityCoinRechargeBinding((LinearLayout) rootView, binding_titleBar, llLoading, nsvContent, tvBalance, llCountryCode, tvCountry, tvPayMethod, rvRechargeMethod, rvGrade, llBottom, tvTotalQuantity, tvTotalLabel, tvBonus, btnPay);
    }
    // getResourceName gives the id's full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
