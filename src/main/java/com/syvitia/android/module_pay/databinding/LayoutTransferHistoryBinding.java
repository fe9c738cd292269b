/*
 * Binds the transfer history layout, an empty view, a search frame with edit box and button, a
 * bill list and two header texts, into final fields. inflate inflates layout_transfer_history,
 * attaches it by hand if requested, then calls bind. bind resolves each id in order and builds the
 * binding only when every view is found. Any missing view makes it throw a NullPointerException
 * naming that id, so the binding is never partly filled.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

/**
 * 转账历史
 */
public final class LayoutTransferHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llEmptyView;

  @NonNull
  public final FrameLayout llSearch;

  @NonNull
  public final RecyclerView rvBill;

  @NonNull
  public final REditText search;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RTextView tvSearch;

  /**
   * Stores the views unchecked, so a binding built here directly gets none of bind's presence
   * checks.
   */
  public LayoutTransferHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llEmptyView, @NonNull FrameLayout llSearch,
      @NonNull RecyclerView rvBill, @NonNull REditText search, @NonNull TextView tvCost,
      @NonNull TextView tvDate, @NonNull RTextView tvSearch) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.llSearch = llSearch;
    this.rvBill = rvBill;
    this.search = search;
    this.tvCost = tvCost;
    this.tvDate = tvDate;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, and the parent is used only for layout
    // params here.
    View root = inflater.inflate(R.layout.layout_transfer_history, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferHistoryBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.llEmptyView;
      // The found view is cast to the field type on assignment, so a view of a different class
      // under this id throws ClassCastException rather than reaching the missing-view path.
      LinearLayoutCompat llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.llSearch;
      FrameLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvBill;
      RecyclerView rvBill = ViewBindings.findChildViewById(rootView, id);
      if (rvBill == null) {
        break missingId;
      }

      id = R.id.search;
      REditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      RTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutTransferHistoryBinding((ConstraintLayout) rootView, llEmptyView, llSearch,
          rvBill, search, tvCost, tvDate, tvSearch);
    }
    // Resolves the failed id to its full resource name for the message, e.g. one ending in
    // id/rvBill when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
