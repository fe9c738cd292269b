/*
 * Wraps the item_phone_price layout in a holder whose root is an RConstraintLayout and whose seven
 * child views are final fields. bind looks each child up by ID in order and returns the holder
 * once all are found; otherwise it throws with the name of the missing ID. Both inflate overloads
 * end in bind. Two fields are filled from IDs whose names differ from the field names.
 */
package com.ld.phone.databinding;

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
import com.ld.phone.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemPhonePriceBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final TextView tvCorner;

  /**
   * Filled from the layout ID tvPriceName, not tvName, so the field and the ID have to be renamed
   * separately.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout layoutPriceBottom;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final TextView tvPrice;

  /**
   * Bound to the ID tv_discounts, whose spelling differs from this field's name.
   */
  @NonNull
  public final TextView tvDiscounts;

  @NonNull
  public final TextView tvAndroidVersion;

  public ItemPhonePriceBinding(@NonNull RConstraintLayout rootView,
      @NonNull TextView tvCorner,
      @NonNull TextView tvName,
      @NonNull LinearLayout layoutPriceBottom,
      @NonNull ImageView ivCurrency,
      @NonNull TextView tvPrice,
      @NonNull TextView tvDiscounts,
      @NonNull TextView tvAndroidVersion) {
    this.rootView = rootView;
    this.tvCorner = tvCorner;
    this.tvName = tvName;
    this.layoutPriceBottom = layoutPriceBottom;
    this.ivCurrency = ivCurrency;
    this.tvPrice = tvPrice;
    this.tvDiscounts = tvDiscounts;
    this.tvAndroidVersion = tvAndroidVersion;
  }

  /**
   * Returns the root typed as RConstraintLayout rather than plain View, so callers can use that
   * type without a cast.
   */
  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhonePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. With attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_phone_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonePriceBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so a break leaves the unresolved ID for the message. For
    // example, if tvCorner and tvPriceName exist but layoutPriceBottom does not, layoutPriceBottom
    // is the one named.
    missingId: {
      id = R.id.tvCorner;
      TextView tvCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.id.tvPriceName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.layoutPriceBottom;
      LinearLayout layoutPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceBottom == null) {
        break missingId;
      }

      id = R.id.ivCurrency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_discounts;
      TextView tvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscounts == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      TextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      // The cast throws if the layout root is not an RConstraintLayout.
      return new ItemPhonePriceBinding((RConstraintLayout) rootView, tvCorner, tvName, layoutPriceBottom, ivCurrency, tvPrice, tvDiscounts, tvAndroidVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
