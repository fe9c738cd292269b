/*
 * Wraps the item_phone_bill layout, whose outer view is an RConstraintLayout holding eight text
 * views and a divider, in an object with one final field per view. Either inflate overload
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * every required child by id and builds the instance only when all are present. If a child is
 * missing, it throws with that child's resource name instead of returning a partly filled binding.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemPhoneBillBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to RConstraintLayout, so a layout with a different
   * root class fails with ClassCastException.
   */
  @NonNull
  public final RConstraintLayout root;
  @NonNull
  public final TextView tvActualPaymentTitle;
  @NonNull
  public final TextView tvNumber;
  @NonNull
  public final TextView tvOrderIdTitle;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvPriceName;
  @NonNull
  public final TextView tvPurchaseName;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView tvTitle;
  /**
   * Declared as a plain View, so any view class carrying the viewDivider id passes the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Stores the references without checking them; only bind guarantees that each one is non-null.
   */
  public ItemPhoneBillBinding(@NonNull RConstraintLayout root, @NonNull TextView tvActualPaymentTitle,
      @NonNull TextView tvNumber, @NonNull TextView tvOrderIdTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceName, @NonNull TextView tvPurchaseName, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.root = root;
    this.tvActualPaymentTitle = tvActualPaymentTitle;
    this.tvNumber = tvNumber;
    this.tvOrderIdTitle = tvOrderIdTitle;
    this.tvPrice = tvPrice;
    this.tvPriceName = tvPriceName;
    this.tvPurchaseName = tvPurchaseName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks up the nine children in field order and stops at the first one that is absent, so only
   * that one is reported; with tvNumber and tvPrice both missing, the message names tvNumber.
   */
  @NonNull
  public static ItemPhoneBillBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.ViewId.tvActualPaymentTitle;
      TextView actualPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (actualPaymentTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvNumber;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.ViewId.tvOrderIdTitle;
      TextView orderIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.ViewId.tvPriceName;
      TextView priceName = ViewBindings.findChildViewById(rootView, id);
      if (priceName == null) {
        break missingId;
      }

      id = R.ViewId.tvPurchaseName;
      TextView purchaseName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseName == null) {
        break missingId;
      }

      id = R.ViewId.tvStatus;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.ViewId.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewId.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemPhoneBillBinding((RConstraintLayout) rootView, actualPaymentTitle, number,
          orderIdTitle, price, priceName, purchaseName, status, title, viewDivider);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPhoneBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attachToParent false lets the inflater build layout params
   * from the parent without adding the view yet.
   */
  @NonNull
  public static ItemPhoneBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_bill, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // The view is added before bind runs, so a missing child throws after the root is already in
    // the parent.
    return bind(root);
  }
}
