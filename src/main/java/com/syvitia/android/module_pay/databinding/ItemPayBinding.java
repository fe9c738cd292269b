/*
 * Binds the item_pay layout: an RConstraintLayout root, three ImageViews, a nested RecyclerView
 * named rvItemPay and a TextView. bind looks up the five children in field order, breaks out at
 * the first one not found and reports its resource name in a NullPointerException. On success it
 * wraps them together with the cast root. The inflate methods build the tree from item_pay and
 * pass it to bind.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemPayBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This holder only exposes the nested RecyclerView; nothing here sets its adapter or layout
   * manager, so any code using the binding has to do that.
   */
  @NonNull
  public final RecyclerView rvItemPay;

  @NonNull
  public final TextView tvPayType;

  public ItemPayBinding(@NonNull RConstraintLayout rootLayout, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDiscount, @NonNull ImageView ivIcon, @NonNull RecyclerView rvItemPay,
      @NonNull TextView tvPayType) {
    this.rootLayout = rootLayout;
    this.ivArrow = ivArrow;
    this.ivDiscount = ivDiscount;
    this.ivIcon = ivIcon;
    this.rvItemPay = rvItemPay;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPayBinding bind(@NonNull View rootView) {
    int id;
    // If, for example, ivIcon is absent, ivArrow and ivDiscount have already been found and id
    // equals R.ViewId.ivIcon at the break. The later rvItemPay and tvPayType lookups never run.
    missingId: {
      id = R.ViewId.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.ViewId.ivDiscount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.ViewId.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewId.rvItemPay;
      RecyclerView rvItemPay = ViewBindings.findChildViewById(rootView, id);
      if (rvItemPay == null) {
        break missingId;
      }

      id = R.ViewId.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      return new ItemPayBinding((RConstraintLayout) rootView, ivArrow, ivDiscount, ivIcon,
          rvItemPay, tvPayType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through addView below. With
    // attachToParent true and a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
