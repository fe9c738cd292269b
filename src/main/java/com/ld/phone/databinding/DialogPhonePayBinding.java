/*
 * Binds the views of the dialog_phone_pay layout to typed public fields, so callers reach each
 * view without doing their own lookups. Either inflate overload builds the view tree, can add it
 * to a parent, and passes it to bind. bind finds twenty-five child views by id in a fixed order
 * and hands them, with the root, to the constructor. A binding is built only when every view is
 * present; the first missing one aborts with a NullPointerException that names its resource id.
 * All fields are final, so one binding stays tied to the tree it was built from.
 */
package com.ld.phone.databinding;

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
import com.ld.phone.R;

public final class DialogPhonePayBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a layout
   * whose root has another type fails with a ClassCastException instead of producing a binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final ImageView ivUnitPriceIcon;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final ImageView ivTotalPriceIcon;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final ImageView ivDiscountIcon;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final ImageView ivActualPayIcon;

  @NonNull
  public final TextView tvActualPay;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final ImageView ivBalanceIcon;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final ImageView ivPayAmountIcon;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPay;

  public DialogPhonePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivDevice,
      @NonNull TextView tvName,
      @NonNull TextView tvDeviceType,
      @NonNull TextView tvAndroidVersion,
      @NonNull TextView tvArea,
      @NonNull ImageView ivUnitPriceIcon,
      @NonNull TextView tvUnitPrice,
      @NonNull TextView tvMinus,
      @NonNull TextView tvCount,
      @NonNull TextView tvPlus,
      @NonNull ImageView ivTotalPriceIcon,
      @NonNull TextView tvTotalPrice,
      @NonNull ImageView ivDiscountIcon,
      @NonNull TextView tvDiscount,
      @NonNull ImageView ivActualPayIcon,
      @NonNull TextView tvActualPay,
      @NonNull TextView tvBalanceLabel,
      @NonNull ImageView ivBalanceIcon,
      @NonNull TextView tvBalance,
      @NonNull TextView tvTotalItems,
      @NonNull ImageView ivPayAmountIcon,
      @NonNull TextView tvPayAmount,
      @NonNull TextView tvPay) {
    // Arguments are positional and many share the TextView type, so a swapped pair in a caller
    // still compiles but binds each field to the other view.
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.ivDevice = ivDevice;
    this.tvName = tvName;
    this.tvDeviceType = tvDeviceType;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvArea = tvArea;
    this.ivUnitPriceIcon = ivUnitPriceIcon;
    this.tvUnitPrice = tvUnitPrice;
    this.tvMinus = tvMinus;
    this.tvCount = tvCount;
    this.tvPlus = tvPlus;
    this.ivTotalPriceIcon = ivTotalPriceIcon;
    this.tvTotalPrice = tvTotalPrice;
    this.ivDiscountIcon = ivDiscountIcon;
    this.tvDiscount = tvDiscount;
    this.ivActualPayIcon = ivActualPayIcon;
    this.tvActualPay = tvActualPay;
    this.tvBalanceLabel = tvBalanceLabel;
    this.ivBalanceIcon = ivBalanceIcon;
    this.tvBalance = tvBalance;
    this.tvTotalItems = tvTotalItems;
    this.ivPayAmountIcon = ivPayAmountIcon;
    this.tvPayAmount = tvPayAmount;
    this.tvPay = tvPay;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhonePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller adds it to whatever should show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhonePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. When parent is non-null it still supplies the layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_phone_pay, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only after root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogPhonePayBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Each lookup leaves this labeled block on its first null and skips the rest. Only a complete
    // set of views reaches the return inside it, and only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.tvTitle;
      // findChildViewById searches the views below rootView. Its generic result is cast at this
      // assignment, so a view of another class under this id throws a ClassCastException rather
      // than returning null.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      TextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.ivUnitPriceIcon;
      ImageView ivUnitPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitPriceIcon == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.ivTotalPriceIcon;
      ImageView ivTotalPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalPriceIcon == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.ivDiscountIcon;
      ImageView ivDiscountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountIcon == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.ivActualPayIcon;
      ImageView ivActualPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActualPayIcon == null) {
        break missingId;
      }

      id = R.id.tvActualPay;
      TextView tvActualPay = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPay == null) {
        break missingId;
      }

      id = R.id.tvBalanceLabel;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.ivBalanceIcon;
      ImageView ivBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceIcon == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvTotalItems;
      TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.ivPayAmountIcon;
      ImageView ivPayAmountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayAmountIcon == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order one to one, and the cast needs a
      // ConstraintLayout root.
      return new DialogPhonePayBinding((ConstraintLayout) rootView, tvTitle, ivClose, ivDevice, tvName, tvDeviceType, tvAndroidVersion, tvArea, ivUnitPriceIcon, tvUnitPrice, tvMinus, tvCount, tvPlus, ivTotalPriceIcon, tvTotalPrice, ivDiscountIcon, tvDiscount, ivActualPayIcon, tvActualPay, tvBalanceLabel, ivBalanceIcon, tvBalance, tvTotalItems, ivPayAmountIcon, tvPayAmount, tvPay);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name; for
    // example, if tvPay alone is missing, the message ends in a name of the form package:id/tvPay.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind are not made to catch it. It signals
    // that the layout and this binding no longer agree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
