/*
 * Binds the activity_transfer_success layout to eight view fields under the root LinearLayout. The
 * inflate overloads create the tree and pass it to bind, which checks eight IDs in order and
 * builds the binding only when all are present. If one is missing, an exception names the first
 * such ID. Field names do not follow the IDs, and bind holds the only record of which ID goes to
 * which field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityTransferSuccessBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView r;

  /**
   * k and l are RTextView instances from com.ruffian.library.widget, unlike the plain TextView
   * fields above.
   */
  @NonNull
  public final RTextView k;

  @NonNull
  public final RTextView l;

  private ActivityTransferSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull ImageView d, @NonNull TextView f, @NonNull TextView h, @NonNull TextView m, @NonNull TextView r, @NonNull RTextView k, @NonNull RTextView l) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.f = f;
    this.h = h;
    this.m = m;
    this.r = r;
    this.k = k;
    this.l = l;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching left false here, this call never adds the view to parent itself.
    View root = inflater.inflate(R.layout.activity_transfer_success, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Mapping used below: ivBack to c, ivHistory to d, tvAccountId to f, tvBillId to h, tvNote to
    // m, tvTransferTime to r, tvContinue to k and tvFinish to l.
    missingId: {
      id = R.id.ivBack;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tvAccountId;
      // f, h, m and r are all TextView; their relative order here and in the constructor call
      // decides which view each field holds.
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tvBillId;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tvTransferTime;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      RTextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      RTextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every child was
      // found.
      return new ActivityTransferSuccessBinding((LinearLayout) rootView, c, d, f, h, m, r, k, l);
    }
    // id holds the first missing ID, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
