/*
 * Binds the activity_wallet_histroy layout, keeping its seven required child views in final fields
 * under a LinearLayout root. Callers use inflate, which creates the tree and calls bind, or call
 * bind on a root they already hold. bind looks the IDs up one by one and stops at the first absent
 * one with an exception naming it. As a result, a binding only exists when every field is
 * non-null.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class ActivityWalletHistroyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDate;

  /**
   * Uses REditText from com.ruffian.library.widget, so the view under ID etSearch must be of that
   * class.
   */
  @NonNull
  public final REditText etSearch;

  /**
   * An RTextView, which is the required type for the view under btnSearch.
   */
  @NonNull
  public final RTextView btnSearch;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final RecyclerView rvBill;

  /**
   * Held as a LinearLayout, so the view under llEmptyView must be one; another type would fail
   * with a ClassCastException during lookup.
   */
  @NonNull
  public final LinearLayout llEmptyView;

  private ActivityWalletHistroyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvDate, @NonNull REditText etSearch, @NonNull RTextView btnSearch, @NonNull TextView tvTotal, @NonNull RecyclerView rvBill, @NonNull LinearLayout llEmptyView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvDate = tvDate;
    this.etSearch = etSearch;
    this.btnSearch = btnSearch;
    this.tvTotal = tvTotal;
    this.rvBill = rvBill;
    this.llEmptyView = llEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attaching; the caller adds the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params, since attaching is left false here.
    View root = inflater.inflate(R.layout.activity_wallet_histroy, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletHistroyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order below, from ivBack to llEmptyView, decides which ID is reported when
    // several are missing: the earliest one wins.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.etSearch;
      REditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      RTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.rvBill;
      RecyclerView rvBill = ViewBindings.findChildViewById(rootView, id);
      if (rvBill == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      // The arguments follow the constructor order, and the root cast requires a LinearLayout.
      return new ActivityWalletHistroyBinding((LinearLayout) rootView, ivBack, tvDate, etSearch, btnSearch, tvTotal, rvBill, llEmptyView);
    }
    // Reached only by a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
