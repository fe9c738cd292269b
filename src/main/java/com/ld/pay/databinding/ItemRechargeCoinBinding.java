package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemRechargeCoinBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout item;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView ivDiscountLeft;

  @NonNull
  public final TextView tvLbDiscount;

  @NonNull
  public final ImageView ivDiscountRight;

  @NonNull
  public final TextView tvExtraLbCount;

  private ItemRechargeCoinBinding(@NonNull RLinearLayout rootView, @NonNull RLinearLayout item, @NonNull TextView tvCoin, @NonNull TextView tvPrice, @NonNull ImageView ivDiscountLeft, @NonNull TextView tvLbDiscount, @NonNull ImageView ivDiscountRight, @NonNull TextView tvExtraLbCount) {
    this.rootView = rootView;
    this.item = item;
    this.tvCoin = tvCoin;
    this.tvPrice = tvPrice;
    this.ivDiscountLeft = ivDiscountLeft;
    this.tvLbDiscount = tvLbDiscount;
    this.ivDiscountRight = ivDiscountRight;
    this.tvExtraLbCount = tvExtraLbCount;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeCoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RLinearLayout item = (RLinearLayout) rootView;
      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.ivDiscountLeft;
      ImageView ivDiscountLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountLeft == null) {
        break missingId;
      }

      id = R.id.tvLbDiscount;
      TextView tvLbDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLbDiscount == null) {
        break missingId;
      }

      id = R.id.ivDiscountRight;
      ImageView ivDiscountRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountRight == null) {
        break missingId;
      }

      id = R.id.tvExtraLbCount;
      TextView tvExtraLbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraLbCount == null) {
        break missingId;
      }

      return new ItemRechargeCoinBinding((RLinearLayout) rootView, item, tvCoin, tvPrice, ivDiscountLeft, tvLbDiscount, ivDiscountRight, tvExtraLbCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
