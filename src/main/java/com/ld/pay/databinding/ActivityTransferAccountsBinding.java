/*
 * Binds the activity_transfer_accounts layout, whose field names differ from the layout IDs they
 * hold. Inflating goes through bind, which searches the IDs from ivBack to tvConfirm in a fixed
 * order. Each found view is stored in a local named after its field, and all of them are then
 * passed to the private constructor. A missing ID ends binding with an exception naming that ID,
 * so each field of a returned binding is non-null.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityTransferAccountsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, the type bind casts the root to and getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView i;

  /**
   * Typed with the RConstraintLayout class from com.ruffian.library.widget, so the view under its
   * ID must be that class or a subclass.
   */
  @NonNull
  public final RConstraintLayout j;

  @NonNull
  public final EditText d;

  @NonNull
  public final EditText f;

  /**
   * Declared as plain View, so any widget type under ID viewDivider is accepted.
   */
  @NonNull
  public final View s;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final EditText e;

  @NonNull
  public final FrameLayout k;

  @NonNull
  public final RTextView o;

  private ActivityTransferAccountsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView g, @NonNull ImageView i, @NonNull RConstraintLayout j, @NonNull EditText d, @NonNull EditText f, @NonNull View s, @NonNull TextView p, @NonNull TextView q, @NonNull EditText e, @NonNull FrameLayout k, @NonNull RTextView o) {
    this.rootView = rootView;
    this.g = g;
    this.i = i;
    this.j = j;
    this.d = d;
    this.f = f;
    this.s = s;
    this.p = p;
    this.q = q;
    this.e = e;
    this.k = k;
    this.o = o;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the root view itself.
    View root = inflater.inflate(R.layout.activity_transfer_accounts, parent, false);
    if (attachToParent) {
      // Only with attachToParent true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferAccountsBinding bind(@NonNull View rootView) {
    int id;
    // Fields do not follow the ID names: ivBack goes to g, ivHistory to i, llAccountId to j,
    // etAccountId to d, etPrice to f, viewDivider to s, tvLimitBalance to p, tvTips1 to q, etNote
    // to e, flConfirm to k and tvConfirm to o.
    missingId: {
      id = R.id.ivBack;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.llAccountId;
      RConstraintLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.etAccountId;
      // etAccountId, etPrice and etNote all land in EditText fields, as d, f and e respectively.
      EditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.tvLimitBalance;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.flConfirm;
      FrameLayout k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      // The RTextView type means the view under tvConfirm must be that class or a subclass.
      RTextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      // The order here, with g, i, j, d, f, s, p, q, e, k and o, must match the constructor's
      // parameters; d, f and e share a type, so a swap among them would compile but bind the wrong
      // fields.
      return new ActivityTransferAccountsBinding((ConstraintLayout) rootView, g, i, j, d, f, s, p, q, e, k, o);
    }
    // By this point id holds the first ID whose lookup returned null, which gives the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
