/*
 * Binds the dialog_pay layout and exposes nineteen child views, mostly images and text fields,
 * under an RLinearLayout root. Callers either inflate the layout through an inflate overload or
 * pass an existing tree to bind. bind finds each view by id in a fixed sequence. The first id it
 * cannot find ends the lookup with a NullPointerException that names it. When all are found, the
 * views go into the constructor in the same order as its parameters, and the holder keeps them in
 * final fields.
 */
package com.syvitia.android.module_pay.databinding;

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

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds one final reference per looked-up view plus the root; none of these fields change after
 * construction, so the holder must be rebuilt if the tree is inflated again.
 */
public final class DialogPayBinding implements ViewBinding {

  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView plusImage;

  @NonNull
  public final ImageView reduceImage;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView actualPayText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView myBalanceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final RTextView payButton;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalItemsText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView totalTitleText;

  @NonNull
  public final TextView unitPriceText;

  @NonNull
  public final TextView unitPriceTitleText;

  /**
   * Takes all nineteen child views in the same order as bind finds them; swapping two parameters
   * of the same type, such as two TextViews, would still compile but would bind the wrong views,
   * so the order here and in the call below must stay in step.
   */
  public DialogPayBinding(@NonNull RLinearLayout rootView, @NonNull ImageView bannerImage,
      @NonNull ImageView closeImage, @NonNull ImageView plusImage, @NonNull ImageView reduceImage,
      @NonNull LinearLayout totalLayout, @NonNull TextView actualPayText,
      @NonNull TextView discountText, @NonNull TextView myBalanceText, @NonNull TextView nameText,
      @NonNull TextView numberText, @NonNull RTextView payButton, @NonNull TextView qualityText,
      @NonNull TextView titleText, @NonNull TextView totalText, @NonNull TextView totalItemsText,
      @NonNull TextView totalPriceText, @NonNull TextView totalTitleText,
      @NonNull TextView unitPriceText, @NonNull TextView unitPriceTitleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.closeImage = closeImage;
    this.plusImage = plusImage;
    this.reduceImage = reduceImage;
    this.totalLayout = totalLayout;
    this.actualPayText = actualPayText;
    this.discountText = discountText;
    this.myBalanceText = myBalanceText;
    this.nameText = nameText;
    this.numberText = numberText;
    this.payButton = payButton;
    this.qualityText = qualityText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.totalItemsText = totalItemsText;
    this.totalPriceText = totalPriceText;
    this.totalTitleText = totalTitleText;
    this.unitPriceText = unitPriceText;
    this.unitPriceTitleText = unitPriceTitleText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns this layout's own root and not the parent;
    // parent is passed only so that the layout params fit it.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException before any view is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so that, after a break, the error message can name exactly the
    // view that was missing.
    int id;
    missingId: {
      // Lookups proceed one by one and the first miss breaks out, so a layout missing both ivPlus
      // and tvTotal reports only ivPlus.
      id = R.id.ivBanner;
      // findChildViewById searches only views under rootView; a view with this id but another
      // class throws ClassCastException at this assignment instead of being treated as missing.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView plusImage = ViewBindings.findChildViewById(rootView, id);
      if (plusImage == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      ImageView reduceImage = ViewBindings.findChildViewById(rootView, id);
      if (reduceImage == null) {
        break missingId;
      }

      id = R.id.llTotal;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.tvActualPay;
      TextView actualPayText = ViewBindings.findChildViewById(rootView, id);
      if (actualPayText == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tvMyBalance;
      TextView myBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (myBalanceText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // tvPay must be an RTextView, not a plain TextView, because the target type here is
      // RTextView.
      id = R.id.tvPay;
      RTextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      // The same id name tvTitle is used by other layouts in this module; this causes no conflict
      // because the search is limited to views under this rootView.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.tvTotalItems;
      TextView totalItemsText = ViewBindings.findChildViewById(rootView, id);
      if (totalItemsText == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      TextView totalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleText == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView unitPriceText = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceText == null) {
        break missingId;
      }

      id = R.id.tvUnitPriceTitle;
      TextView unitPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceTitleText == null) {
        break missingId;
      }

      // Requires the root to be an RLinearLayout, or a ClassCastException is thrown; the arguments
      // follow the constructor's parameter order exactly.
      return new DialogPayBinding((RLinearLayout) rootView, bannerImage, closeImage, plusImage,
          reduceImage, totalLayout, actualPayText, discountText, myBalanceText, nameText,
          numberText, payButton, qualityText, titleText, totalText, totalItemsText, totalPriceText,
          totalTitleText, unitPriceText, unitPriceTitleText);
    }
    // getResourceName returns the full package:type/entry form; for example, if tvUnitPriceTitle
    // is the only view missing, all earlier lookups pass and the message ends in
    // id/tvUnitPriceTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that any holder returned has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
