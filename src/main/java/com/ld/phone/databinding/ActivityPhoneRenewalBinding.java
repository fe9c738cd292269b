/*
 * Binds layout activity_phone_renewal to two images, four text views, a list and one more text
 * view, found under the ids ivBack, ivDeviceIcon, tvDeviceName, tvOsVersion, tvArea, tvBuyMore,
 * rvPrice and tvPurchase. inflate builds the tree and passes its root to bind, which returns the
 * found views with the root or throws for the first missing id. The field names here differ from
 * the layout ids, so the ids in bind show which view each field holds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class ActivityPhoneRenewalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * f holds the view found under R.id.ivBack, and g holds the one under R.id.ivDeviceIcon.
   */
  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView g;

  /**
   * m, l, n and b hold the views found under tvDeviceName, tvOsVersion, tvArea and tvBuyMore, in
   * that order.
   */
  @NonNull
  public final TextView m;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView b;

  /**
   * j is the RecyclerView found under R.id.rvPrice, and k is the TextView under R.id.tvPurchase.
   */
  @NonNull
  public final RecyclerView j;

  @NonNull
  public final TextView k;

  public ActivityPhoneRenewalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView f,
      @NonNull ImageView g,
      @NonNull TextView m,
      @NonNull TextView l,
      @NonNull TextView n,
      @NonNull TextView b,
      @NonNull RecyclerView j,
      @NonNull TextView k) {
    this.rootView = rootView;
    this.f = f;
    this.g = g;
    this.m = m;
    this.l = l;
    this.n = n;
    this.b = b;
    this.j = j;
    this.k = k;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRenewalBinding bind(@NonNull View rootView) {
    int id;
    // The local names match the fields, not the ids. Each id is stored before its lookup, so the
    // error path reports the layout's name, for example one ending in id/rvPrice if only the list
    // is missing.
    missingId: {
      id = R.id.ivBack;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tvOsVersion;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tvBuyMore;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      return new ActivityPhoneRenewalBinding((ConstraintLayout) rootView, f, g, m, l, n, b, j, k);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
