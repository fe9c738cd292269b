/*
 * Maps the item_exchange layout onto final fields: an RConstraintLayout root, two ImageViews, an
 * RLinearLayout, three TextViews and one StrokeTextView. bind resolves the seven children one
 * after another, in field order, and returns a holder only if every lookup succeeds. A missing
 * child stops the sequence and produces a NullPointerException that names that child's id. The
 * inflate overloads supply the tree to bind and differ only in whether a parent is involved.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.xch168.stroketextview.StrokeTextView;
import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemExchangeBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final RLinearLayout llExchange;

  @NonNull
  public final TextView tvCoin;

  /**
   * tvCount is typed as StrokeTextView, so the view with this id must be that class or a subclass.
   * A plain TextView there would fail the unchecked generic cast in bind with ClassCastException.
   */
  @NonNull
  public final StrokeTextView tvCount;

  @NonNull
  public final TextView tvMarker;

  @NonNull
  public final TextView tvName;

  public ItemExchangeBinding(@NonNull RConstraintLayout rootLayout, @NonNull ImageView ivCoin,
      @NonNull ImageView ivDiamond, @NonNull RLinearLayout llExchange, @NonNull TextView tvCoin,
      @NonNull StrokeTextView tvCount, @NonNull TextView tvMarker, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.ivCoin = ivCoin;
    this.ivDiamond = ivDiamond;
    this.llExchange = llExchange;
    this.tvCoin = tvCoin;
    this.tvCount = tvCount;
    this.tvMarker = tvMarker;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id just before its lookup, so the break leaves the failing id for the
    // error below. For example, a layout that lacks only tvMarker passes five checks and then
    // reports tvMarker.
    missingId: {
      id = R.ViewId.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.ViewId.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.ViewId.llExchange;
      RLinearLayout llExchange = ViewBindings.findChildViewById(rootView, id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.ViewId.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.ViewId.tvCount;
      StrokeTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.ViewId.tvMarker;
      TextView tvMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvMarker == null) {
        break missingId;
      }

      id = R.ViewId.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be an RConstraintLayout; a root of any other
      // type throws ClassCastException after all seven lookups have succeeded.
      return new ItemExchangeBinding((RConstraintLayout) rootView, ivCoin, ivDiamond, llExchange,
          tvCoin, tvCount, tvMarker, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is created unattached so a parent can supply its layout params. attachToParent true
    // then adds it by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
