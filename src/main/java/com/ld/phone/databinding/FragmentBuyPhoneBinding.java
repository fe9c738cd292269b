/*
 * Holds typed references to the views of the fragment_buy_phone layout, so callers do not repeat
 * id lookups. A caller either goes through inflate, which builds the view tree and passes its root
 * to bind, or calls bind on a root inflated elsewhere. bind resolves eight child views by id and
 * throws at the first one it cannot find. Every field is final and set once in the constructor, so
 * a binding stays tied to the one view tree it was built from.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;
import com.ld.phone.view.BuyPhoneDeviceInfoView;
import com.ld.phone.view.BuyPhonePriceView;
import com.ld.phone.view.BuyPhoneServerView;
import com.ld.phone.view.BuyPhoneSystemView;
import com.ruffian.library.widget.RTextView;

public final class FragmentBuyPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the view found under R.id.deviceInfoView. The single-letter field names do not follow
   * their ids, so check bind to see which id fills each letter.
   */
  @NonNull
  public final BuyPhoneDeviceInfoView b;

  @NonNull
  public final BuyPhoneServerView g;

  @NonNull
  public final BuyPhoneSystemView h;

  @NonNull
  public final BuyPhonePriceView e;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final RTextView k;

  public FragmentBuyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuyPhoneDeviceInfoView b,
      @NonNull BuyPhoneServerView g,
      @NonNull BuyPhoneSystemView h,
      @NonNull BuyPhonePriceView e,
      @NonNull TextView j,
      @NonNull TextView l,
      @NonNull TextView m,
      @NonNull RTextView k) {
    this.rootView = rootView;
    this.b = b;
    this.g = g;
    this.h = h;
    this.e = e;
    this.j = j;
    this.l = l;
    this.m = m;
    this.k = k;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): the root is created detached and gets no
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the root take its layout params from
    // parent without being added to it. The addView below attaches it only when asked, and in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_buy_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPhoneBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block breaks, id still names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.deviceInfoView;
      BuyPhoneDeviceInfoView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.serverView;
      BuyPhoneServerView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.systemView;
      BuyPhoneSystemView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.priceView;
      BuyPhonePriceView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tvCurrencyTip;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      RTextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // This line runs only when all eight lookups found a view. The cast assumes the layout root
      // is a ConstraintLayout.
      return new FragmentBuyPhoneBinding((ConstraintLayout) rootView, b, g, h, e, j, l, m, k);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing tvBuy gives a message ending in id/tvBuy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
