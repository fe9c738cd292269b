/*
 * Binds the dialog_replace_device layout to typed public fields for its twelve child views and its
 * ConstraintLayout root. Either inflate overload inflates the layout, can add it to a parent, and
 * passes it to bind. bind looks the views up in a fixed order and builds the binding only if all
 * are found. The first missing view stops the lookups and raises a NullPointerException carrying
 * that view's resource name.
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

public final class DialogReplaceDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOldDevice;

  @NonNull
  public final TextView tvOldDeviceType;

  @NonNull
  public final ImageView ivNewDevice;

  @NonNull
  public final TextView tvNewDeviceType;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final TextView tvPayAmount;

  /**
   * btnCancel and btnConfirm are plain TextViews, so the layout may use any TextView subclass for
   * them. Another view class throws a ClassCastException in bind.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Stores each view unchecked. Eleven of the arguments are TextView or ImageView in a row, so the
   * call in bind must keep this exact order, or fields receive the wrong views without any compile
   * error.
   */
  public DialogReplaceDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOldDevice,
      @NonNull TextView tvOldDeviceType,
      @NonNull ImageView ivNewDevice,
      @NonNull TextView tvNewDeviceType,
      @NonNull TextView tvNumber,
      @NonNull TextView tvUnitPrice,
      @NonNull TextView tvAmount,
      @NonNull TextView tvBalance,
      @NonNull TextView tvTotalItems,
      @NonNull TextView tvPayAmount,
      @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivOldDevice = ivOldDevice;
    this.tvOldDeviceType = tvOldDeviceType;
    this.ivNewDevice = ivNewDevice;
    this.tvNewDeviceType = tvNewDeviceType;
    this.tvNumber = tvNumber;
    this.tvUnitPrice = tvUnitPrice;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvTotalItems = tvTotalItems;
    this.tvPayAmount = tvPayAmount;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root gets container layout params only once the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is what comes back. parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_replace_device, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogReplaceDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still holding the failed id. Views
    // checked after it are never looked up.
    missingId: {
      id = R.id.ivOldDevice;
      ImageView ivOldDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivOldDevice == null) {
        break missingId;
      }

      id = R.id.tvOldDeviceType;
      TextView tvOldDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvOldDeviceType == null) {
        break missingId;
      }

      id = R.id.ivNewDevice;
      ImageView ivNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivNewDevice == null) {
        break missingId;
      }

      id = R.id.tvNewDeviceType;
      TextView tvNewDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDeviceType == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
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

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // here.
      return new DialogReplaceDeviceBinding((ConstraintLayout) rootView, ivOldDevice, tvOldDeviceType, ivNewDevice, tvNewDeviceType, tvNumber, tvUnitPrice, tvAmount, tvBalance, tvTotalItems, tvPayAmount, btnCancel, btnConfirm);
    }
    // Converts the failed id to its full resource name. If only tvNumber is absent, for example,
    // the message ends in id/tvNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
