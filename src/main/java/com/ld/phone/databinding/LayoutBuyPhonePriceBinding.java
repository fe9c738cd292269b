/*
 * Wraps a layout_buy_phone_price tree whose FrameLayout root holds one RecyclerView. inflate
 * creates the tree, and bind finds that RecyclerView by R.id.rvPrice, returning a binding or
 * throwing if the view is absent.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class LayoutBuyPhonePriceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the RecyclerView that bind finds under R.id.rvPrice.
   */
  @NonNull
  public final RecyclerView b;

  public LayoutBuyPhonePriceBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyPhonePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyPhonePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the FrameLayout root. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_buy_phone_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyPhonePriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is by R.id.rvPrice, so an error message names rvPrice, not the field b.
      id = R.id.rvPrice;
      RecyclerView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException.
      return new LayoutBuyPhonePriceBinding((FrameLayout) rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
