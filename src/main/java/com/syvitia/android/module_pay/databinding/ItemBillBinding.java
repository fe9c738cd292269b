/*
 * Binds the item_bill layout to final fields for direct access: an RConstraintLayout root that
 * holds seven TextViews and one plain View named viewDivider. bind checks the eight children in a
 * fixed order and stops at the first absent one, throwing a NullPointerException with its resource
 * name. It calls the constructor only when all eight resolve. Both inflate methods build the tree
 * from item_bill and pass it through bind, so every holder they return has all its fields set.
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

public final class ItemBillBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final TextView tvActualPayment;

  @NonNull
  public final TextView tvActualPaymentTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrderIdTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final View viewDivider;

  public ItemBillBinding(@NonNull RConstraintLayout rootLayout,
      @NonNull TextView tvActualPayment, @NonNull TextView tvActualPaymentTitle,
      @NonNull TextView tvAmount, @NonNull TextView tvOrderIdTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvWalletAmount, @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.tvActualPayment = tvActualPayment;
    this.tvActualPaymentTitle = tvActualPaymentTitle;
    this.tvAmount = tvAmount;
    this.tvOrderIdTitle = tvOrderIdTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWalletAmount = tvWalletAmount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBillBinding bind(@NonNull View rootView) {
    int id;
    // The check order follows the field list, from tvActualPayment first to viewDivider last. If,
    // say, both tvAmount and tvTime were absent, id would hold tvAmount when the break fires,
    // since the later assignments are never reached.
    missingId: {
      id = R.ViewId.tvActualPayment;
      TextView tvActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPayment == null) {
        break missingId;
      }

      id = R.ViewId.tvActualPaymentTitle;
      TextView tvActualPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPaymentTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.ViewId.tvOrderIdTitle;
      TextView tvOrderIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.ViewId.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvWalletAmount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.ViewId.viewDivider;
      // viewDivider is taken as a plain View, so a view of any type with this id is accepted. The
      // TextView lookups above are stricter: a non-TextView with one of those ids fails the
      // generic cast at the assignment with ClassCastException.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // bind must be given an RConstraintLayout root; otherwise this cast throws
      // ClassCastException, even though all the children were found.
      return new ItemBillBinding((RConstraintLayout) rootView, tvActualPayment,
          tvActualPaymentTitle, tvAmount, tvOrderIdTitle, tvTime, tvTitle, tvWalletAmount,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a list parent supply layout params without
    // adding the item. attachToParent true adds the item through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
