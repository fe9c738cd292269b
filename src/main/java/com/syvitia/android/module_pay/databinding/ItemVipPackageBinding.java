/*
 * Binds the item_vip_package layout, whose root is a FrameLayout, to seven typed child fields.
 * These cover the content column, the price texts and their container, and the tip. inflate
 * creates the views, and bind resolves each child by id in a fixed order. The holder is built only
 * when all seven children are found; the first one missing ends binding with an exception.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.syvitia.android.module_pay.view.GradientTextView;

public final class ItemVipPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView dollar;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RelativeLayout lyPrice;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final GradientTextView price;

  @NonNull
  public final TextView tip;

  /**
   * Fields are final and set only here. The binding therefore holds the views found at bind time,
   * and later replacements in the hierarchy are not picked up.
   */
  private ItemVipPackageBinding(@NonNull FrameLayout root, @NonNull LinearLayout content,
      @NonNull TextView dollar, @NonNull TextView duration, @NonNull RelativeLayout lyPrice,
      @NonNull TextView oldPrice, @NonNull GradientTextView price, @NonNull TextView tip) {
    this.root = root;
    this.content = content;
    this.dollar = dollar;
    this.duration = duration;
    this.lyPrice = lyPrice;
    this.oldPrice = oldPrice;
    this.price = price;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * bind runs on the inflated root in both branches, so the same id checks apply whether or not
   * the view joins the parent.
   */
  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPackageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dollar;
      TextView dollar = ViewBindings.findChildViewById(rootView, id);
      if (dollar == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.ly_price;
      RelativeLayout lyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lyPrice == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      // The lookup is generic, so the found view is cast to GradientTextView on assignment. A view
      // of another class carrying the price id throws ClassCastException rather than reaching the
      // null check.
      GradientTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot's return type. Any other top view type
      // fails here.
      return new ItemVipPackageBinding((FrameLayout) rootView, content, dollar, duration, lyPrice,
          oldPrice, price, tip);
    }
    // Seven lookups precede this line. If old_price and tip are both absent, id is R.id.old_price
    // when the break happens, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
