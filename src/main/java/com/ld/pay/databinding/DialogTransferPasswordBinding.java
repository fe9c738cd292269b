/*
 * Binds the dialog_transfer_password layout, whose eleven child views are kept in one- or
 * two-letter fields under an RConstraintLayout root. inflate creates the view tree and passes its
 * root to bind. bind looks up each ID in a fixed order and records the found view in a local named
 * after its field. If any lookup returns null, binding stops with an exception naming that ID;
 * otherwise the private constructor stores all eleven views.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;

public final class DialogTransferPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot, which is typed as RConstraintLayout.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView h;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView m;

  /**
   * b through g are the six REditText fields; bind fills them from etPassword1 through
   * etPassword6, in that order.
   */
  @NonNull
  public final REditText b;

  @NonNull
  public final REditText c;

  @NonNull
  public final REditText d;

  @NonNull
  public final REditText e;

  @NonNull
  public final REditText f;

  @NonNull
  public final REditText g;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView k;

  private DialogTransferPasswordBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView h, @NonNull TextView n, @NonNull TextView m, @NonNull REditText b, @NonNull REditText c, @NonNull REditText d, @NonNull REditText e, @NonNull REditText f, @NonNull REditText g, @NonNull TextView l, @NonNull TextView k) {
    this.rootView = rootView;
    this.h = h;
    this.n = n;
    this.m = m;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.l = l;
    this.k = k;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself goes to bind.
    View root = inflater.inflate(R.layout.dialog_transfer_password, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Mapping used below: ivClose to h, tvUserId to n, tvPrice to m, etPassword1 to etPassword6 to
    // b through g, tvPasswordTips to l, and tvForgetPassword to k.
    missingId: {
      id = R.id.ivClose;
      ImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.etPassword1;
      // The six password lookups run in numeric order, so if etPassword3 and etPassword5 are both
      // absent, the error names etPassword3.
      REditText b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.etPassword2;
      REditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.etPassword3;
      REditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.etPassword4;
      REditText e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.etPassword5;
      REditText f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.etPassword6;
      REditText g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tvPasswordTips;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      // The view under ID tvForgetPassword is the last one checked before construction.
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // The argument order must match the constructor; b to g share one type and n, m, l and k
      // share another, so a swap would compile but wire the wrong views.
      return new DialogTransferPasswordBinding((RConstraintLayout) rootView, h, n, m, b, c, d, e, f, g, l, k);
    }
    // id holds the first ID whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
