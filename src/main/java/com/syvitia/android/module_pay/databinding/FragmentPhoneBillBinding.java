/*
 * Holds typed references to the views of the fragment_phone_bill layout: a FrameLayout root, the
 * llEmptyView LinearLayoutCompat and the rvBill RecyclerView. Callers either inflate the layout
 * with inflate, which always ends in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id and builds the holder only when both are found; otherwise it throws,
 * naming the first missing id.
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

public final class FragmentPhoneBillBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat llEmptyView;

  @NonNull
  public final RecyclerView rvBill;

  public FragmentPhoneBillBinding(@NonNull FrameLayout rootLayout,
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
  public static FragmentPhoneBillBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id is overwritten before each one, so on a break it
    // still holds the id that failed. For example, if llEmptyView exists but rvBill does not, the
    // message names rvBill.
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

      // rootView must itself be a FrameLayout; any other root type fails this cast with
      // ClassCastException rather than with the missing-view error.
      return new FragmentPhoneBillBinding((FrameLayout) rootView, llEmptyView, rvBill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPhoneBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for root. Attaching happens
    // separately below, so when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_phone_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
