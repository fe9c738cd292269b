/*
 * Binds the item_price layout: a ConstraintLayout root holding a discount image and three
 * TextViews for coin, price and tips. inflate builds the view tree and passes its root to bind,
 * which finds the children by id and throws on the first missing one. The root is exposed twice,
 * through getRoot and through the rootLayout field.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;

public final class ItemPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiscount;

  /**
   * The same object that getRoot returns, since bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTips;

  private ItemPriceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDiscount,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvCoin, @NonNull TextView tvPrice,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivDiscount = ivDiscount;
    this.rootLayout = rootLayout;
    this.tvCoin = tvCoin;
    this.tvPrice = tvPrice;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ivDiscount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a looked-up child, so it cannot be missing and needs no
      // id check; the cast throws ClassCastException if the root is of another type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      // If only tvTips is missing, ivDiscount, tvCoin and tvPrice are found, id becomes
      // R.id.tvTips, and the exception names it.
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemPriceBinding((ConstraintLayout) rootView, ivDiscount, rootLayout, tvCoin,
          tvPrice, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
