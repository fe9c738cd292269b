/*
 * Gives typed access to the fragment_vip_bill layout: the FrameLayout root, its llEmptyView
 * LinearLayoutCompat and its rvBill RecyclerView. It follows the same pattern as the phone bill
 * holder. inflate creates the view tree and hands it to bind, and bind resolves both children by
 * id before it constructs the holder with its final fields.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;

public final class FragmentVipBillBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat llEmptyView;

  @NonNull
  public final RecyclerView rvBill;

  public FragmentVipBillBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayoutCompat llEmptyView, @NonNull RecyclerView rvBill) {
    this.rootLayout = rootLayout;
    this.llEmptyView = llEmptyView;
    this.rvBill = rvBill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentVipBillBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Leaving the block by break skips the return and reaches
    // the throw with that id, so only the first absent view is reported, even when both are
    // missing.
    missingId: {
      id = R.ViewId.llEmptyView;
      LinearLayoutCompat llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.ViewId.rvBill;
      RecyclerView rvBill = ViewBindings.findChildViewById(rootView, id);
      if (rvBill == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind accepts only a FrameLayout root; a root of a
      // different type throws ClassCastException.
      return new FragmentVipBillBinding((FrameLayout) rootView, llEmptyView, rvBill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message adds the full resource name that getResourceName gives for the id, in its
    // package:type/entry form, such as an id/rvBill entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentVipBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because the root is added by
    // addView below; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_vip_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
