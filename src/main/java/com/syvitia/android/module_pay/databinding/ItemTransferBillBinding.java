/*
 * Gives typed access to the item_transfer_bill layout: an RConstraintLayout root with nine text
 * views and a divider. Both inflate overloads inflate the layout with attach set to false, add the
 * root to the parent only when asked, and then call bind. bind resolves all ten children by id and
 * returns a binding only if every one exists. Otherwise it throws a NullPointerException that
 * names the first missing id.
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

/**
 * Each field refers to a view inside one inflated item, so a binding belongs to one item's view
 * tree.
 */
public final class ItemTransferBillBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout root;
  @NonNull
  public final TextView tvActualPaymentTitle;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvNote;
  @NonNull
  public final TextView tvOrderId;
  @NonNull
  public final TextView tvOrderIdTitle;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvTransferTime;
  @NonNull
  public final TextView tvTransferTimeTitle;
  @NonNull
  public final TextView tvWalletAmount;
  @NonNull
  public final View viewDivider;

  /**
   * Takes the eleven views in the same order as the fields; bind supplies them positionally, so
   * changing the parameter order means changing the call in bind as well.
   */
  public ItemTransferBillBinding(@NonNull RConstraintLayout root,
      @NonNull TextView tvActualPaymentTitle, @NonNull TextView tvAmount, @NonNull TextView tvNote,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderIdTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTransferTime, @NonNull TextView tvTransferTimeTitle,
      @NonNull TextView tvWalletAmount, @NonNull View viewDivider) {
    this.root = root;
    this.tvActualPaymentTitle = tvActualPaymentTitle;
    this.tvAmount = tvAmount;
    this.tvNote = tvNote;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdTitle = tvOrderIdTitle;
    this.tvTitle = tvTitle;
    this.tvTransferTime = tvTransferTime;
    this.tvTransferTimeTitle = tvTransferTimeTitle;
    this.tvWalletAmount = tvWalletAmount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  /**
   * Ten lookups run in field order. Example: if tvNote (third) and tvWalletAmount (ninth) are both
   * missing, control breaks out at tvNote, and the later lookups never run.
   */
  @NonNull
  public static ItemTransferBillBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can report it.
    int id;
    // Leaving this block through break skips the return and falls into the error path below.
    missingId: {
      id = R.ViewId.tvActualPaymentTitle;
      TextView actualPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (actualPaymentTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvAmount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.ViewId.tvNote;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.ViewId.tvOrderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.ViewId.tvOrderIdTitle;
      TextView orderIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewId.tvTransferTime;
      TextView transferTime = ViewBindings.findChildViewById(rootView, id);
      if (transferTime == null) {
        break missingId;
      }

      id = R.ViewId.tvTransferTimeTitle;
      TextView transferTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferTimeTitle == null) {
        break missingId;
      }

      id = R.ViewId.tvWalletAmount;
      TextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }

      id = R.ViewId.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast requires the layout root to
      // be an RConstraintLayout.
      return new ItemTransferBillBinding((RConstraintLayout) rootView, actualPaymentTitle, amount,
          note, orderId, orderIdTitle, title, transferTime, transferTimeTitle, walletAmount,
          viewDivider);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTransferBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_bill, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failure leaves the root already added.
    return bind(root);
  }
}
