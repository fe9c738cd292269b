/*
 * Maps the item_vip_pay_type layout, whose root is an RConstraintLayout with two images, an
 * RCheckBox and a note text, to final fields. inflate builds the view, optionally adds it to a
 * parent and calls bind. bind resolves each child by id and throws, naming the id, at the first
 * one that is missing.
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

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemVipPayTypeBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout root;
  @NonNull
  public final ImageView ivDiscount;
  @NonNull
  public final ImageView ivIcon;
  /**
   * Filled from the pay_check id, so renaming the id in the layout means changing the lookup in
   * bind.
   */
  @NonNull
  public final RCheckBox payCheck;
  /**
   * Comes from the pay_way_note id and, like payCheck, uses a field name that differs from its id.
   */
  @NonNull
  public final TextView payWayNote;

  public ItemVipPayTypeBinding(@NonNull RConstraintLayout root, @NonNull ImageView ivDiscount,
      @NonNull ImageView ivIcon, @NonNull RCheckBox payCheck, @NonNull TextView payWayNote) {
    this.root = root;
    this.ivDiscount = ivDiscount;
    this.ivIcon = ivIcon;
    this.payCheck = payCheck;
    this.payWayNote = payWayNote;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  /**
   * Checks ivDiscount, ivIcon, pay_check and pay_way_note in that order. If ivIcon and
   * pay_way_note are both missing, only ivIcon is reported.
   */
  @NonNull
  public static ItemVipPayTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.ViewId.pay_check;
      // A view with this id that is not an RCheckBox fails the assignment with ClassCastException,
      // not the missing-view error.
      RCheckBox payCheck = ViewBindings.findChildViewById(rootView, id);
      if (payCheck == null) {
        break missingId;
      }

      id = R.ViewId.pay_way_note;
      TextView payWayNote = ViewBindings.findChildViewById(rootView, id);
      if (payWayNote == null) {
        break missingId;
      }

      // The root is cast to RConstraintLayout, which matches the type of the root field.
      return new ItemVipPayTypeBinding((RConstraintLayout) rootView, ivDiscount, ivIcon, payCheck,
          payWayNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVipPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the flag below control whether the view is added.
    View root = inflater.inflate(R.layout.item_vip_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
