/*
 * Binds the views of the dialog_arcade_buy layout into typed final fields so callers need no
 * repeated lookups. Callers either use inflate, which inflates the layout and then calls bind, or
 * call bind on a root that is already inflated. bind looks up every required child id in a fixed
 * order and builds the binding only when all are found. The first missing view stops the search
 * and raises a NullPointerException naming that id.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every field is non-null once built through bind, because the constructor is reached only after
 * every lookup succeeds.
 */
public final class DialogArcadeBuyBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final TextView tvActualPay;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvMyBalance;

  @NonNull
  public final RTextView tvPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvUnitPriceTitle;

  /**
   * Stores the views without checking them, so building directly skips bind's missing-view check
   * and nothing confirms the views come from one tree.
   */
  public DialogArcadeBuyBinding(@NonNull RLinearLayout rootView, @NonNull RImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTotal, @NonNull TextView tvActualPay,
      @NonNull TextView tvDiscount, @NonNull TextView tvGameName, @NonNull TextView tvMyBalance,
      @NonNull RTextView tvPay, @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalTitle, @NonNull TextView tvUnitPrice,
      @NonNull TextView tvUnitPriceTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.llTotal = llTotal;
    this.tvActualPay = tvActualPay;
    this.tvDiscount = tvDiscount;
    this.tvGameName = tvGameName;
    this.tvMyBalance = tvMyBalance;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalTitle = tvTotalTitle;
    this.tvUnitPrice = tvUnitPrice;
    this.tvUnitPriceTitle = tvUnitPriceTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArcadeBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArcadeBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so inflate returns the inflated root itself rather than the
    // parent, which bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_arcade_buy, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArcadeBuyBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks past the return straight to the error path below.
    missingId: {
      id = R.id.ivAvatar;
      // findChildViewById searches the root's descendants, and the result is cast to the
      // variable's type. A view of another type with this id therefore throws ClassCastException
      // instead of breaking.
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llTotal;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.tvActualPay;
      TextView tvActualPay = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPay == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvMyBalance;
      TextView tvMyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBalance == null) {
        break missingId;
      }

      id = R.id.tvPay;
      RTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tvUnitPriceTitle;
      TextView tvUnitPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPriceTitle == null) {
        break missingId;
      }

      // The root is cast to RLinearLayout, so a layout whose root has another type fails here with
      // ClassCastException.
      return new DialogArcadeBuyBinding((RLinearLayout) rootView, ivAvatar, ivClose, llTotal,
          tvActualPay, tvDiscount, tvGameName, tvMyBalance, tvPay, tvTitle, tvTotal, tvTotalPrice,
          tvTotalTitle, tvUnitPrice, tvUnitPriceTitle);
    }
    // getResourceName turns the failed id into its full resource name, e.g. a missing pay button
    // gives a message ending in id/tvPay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
