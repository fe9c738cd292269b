/*
 * Wraps the layout_recharge_history layout, whose ConstraintLayout root holds an empty-state
 * LinearLayoutCompat and the RecyclerView rvBill. inflate builds the tree, adds it to a parent
 * only when requested, and calls bind. bind requires both children and throws with the missing
 * id's resource name otherwise.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;

public final class LayoutRechargeHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  /**
   * Bound even when the list has rows, so it always exists; nothing in this class shows or hides
   * it.
   */
  @NonNull
  public final LinearLayoutCompat llEmptyView;
  @NonNull
  public final RecyclerView rvBill;

  public LayoutRechargeHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayoutCompat llEmptyView, @NonNull RecyclerView rvBill) {
    this.root = root;
    this.llEmptyView = llEmptyView;
    this.rvBill = rvBill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks up llEmptyView first, then rvBill; if both are missing, only llEmptyView is named in the
   * exception.
   */
  @NonNull
  public static LayoutRechargeHistoryBinding bind(@NonNull View rootView) {
    int id;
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

      // Casts the root to ConstraintLayout, so the layout's outermost element must be that class
      // or a subclass.
      return new LayoutRechargeHistoryBinding((ConstraintLayout) rootView, llEmptyView, rvBill);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent supplied but attach false, the inflater uses the parent only for layout params.
    View root = inflater.inflate(R.layout.layout_recharge_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
