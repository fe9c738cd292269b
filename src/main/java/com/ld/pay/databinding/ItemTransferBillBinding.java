package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;

public final class ItemTransferBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTransferTarget;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderIdLabel;

  @NonNull
  public final TextView tvTransferId;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvCreateTime;

  private ItemTransferBillBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTransferTarget, @NonNull TextView tvMoney, @NonNull TextView tvOrderIdLabel, @NonNull TextView tvTransferId, @NonNull TextView tvRemark, @NonNull TextView tvCreateTime) {
    this.rootView = rootView;
    this.tvTransferTarget = tvTransferTarget;
    this.tvMoney = tvMoney;
    this.tvOrderIdLabel = tvOrderIdLabel;
    this.tvTransferId = tvTransferId;
    this.tvRemark = tvRemark;
    this.tvCreateTime = tvCreateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferBillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTransferTarget;
      TextView tvTransferTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTarget == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvOrderIdLabel;
      TextView tvOrderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdLabel == null) {
        break missingId;
      }

      id = R.id.tvTransferId;
      TextView tvTransferId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferId == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      return new ItemTransferBillBinding((LinearLayout) rootView, tvTransferTarget, tvMoney, tvOrderIdLabel, tvTransferId, tvRemark, tvCreateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
