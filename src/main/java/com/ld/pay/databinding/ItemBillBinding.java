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

public final class ItemBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnitQuantity;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvCreateTime;

  private ItemBillBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUnitQuantity, @NonNull TextView tvPayAmount, @NonNull TextView tvOrderId, @NonNull TextView tvCreateTime) {
    this.rootView = rootView;
    this.tvUnitQuantity = tvUnitQuantity;
    this.tvPayAmount = tvPayAmount;
    this.tvOrderId = tvOrderId;
    this.tvCreateTime = tvCreateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvUnitQuantity;
      TextView tvUnitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitQuantity == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      return new ItemBillBinding((LinearLayout) rootView, tvUnitQuantity, tvPayAmount, tvOrderId, tvCreateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
