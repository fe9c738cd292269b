/*
 * Binds the activity_share_history layout to typed view references: inflate builds the view tree,
 * and bind looks up each required child by id and stores it in one holder with final fields. The
 * view found under viewNoData is not kept as a raw View; it is passed to LlNoDataBinding.bind, and
 * its children are reached through the nested binding in h. Lookups run in a fixed order, and the
 * first id that cannot be found stops binding with a NullPointerException naming that id.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.databinding.LlNoDataBinding;
import com.ld.phone.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityShareHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final RTextView g;

  @NonNull
  public final RTextView f;

  @NonNull
  public final RecyclerView e;

  /**
   * A nested binding built from the view found under R.id.viewNoData, not the view itself.
   */
  @NonNull
  public final LlNoDataBinding h;

  public ActivityShareHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView c,
      @NonNull RTextView g,
      @NonNull RTextView f,
      @NonNull RecyclerView e,
      @NonNull LlNoDataBinding h) {
    this.rootView = rootView;
    this.c = c;
    this.g = g;
    this.f = f;
    this.e = e;
    this.h = h;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // LayoutParams and the returned view is the layout's own root. Attaching happens below, so
    // when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_share_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the failing view. Example:
    // ivBack and tvLend are found but tvBorrow is missing, so id is R.id.tvBorrow and later
    // lookups are skipped.
    missingId: {
      id = R.id.ivBack;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tvLend;
      RTextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tvBorrow;
      RTextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.viewNoData;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      LlNoDataBinding binding_h = LlNoDataBinding.bind(h);

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityShareHistoryBinding((ConstraintLayout) rootView, c, g, f, e, binding_h);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
