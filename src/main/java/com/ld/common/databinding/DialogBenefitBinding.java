/*
 * Binds the dialog_benefit layout, a ConstraintLayout root with three image views and eight text
 * views, to one-letter fields. bind maps each field from a named id in this order: c from ivClose,
 * d from ivImage2, g from ivImage1, j from btnCloudGame, k from tvContent2, l from btnCloudPhone,
 * m from tvContent1, n from tvHours, o from tvMinutes, q from tvSeconds and r from tvTitle.
 * Instances come only through inflate or bind, and bind either fills every field or throws.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.R;

public final class DialogBenefitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView g;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  /**
   * Keep this parameter order and the call in bind aligned; many arguments share a type, so a
   * mismatch would put views into the wrong fields without a compile error.
   */
  private DialogBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView c, @NonNull ImageView d, @NonNull ImageView g, @NonNull TextView j, @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n, @NonNull TextView o, @NonNull TextView q, @NonNull TextView r) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.g = g;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.q = q;
    this.r = r;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps the return value as the layout's root,
    // which bind needs; a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBenefitBinding bind(@NonNull View rootView) {
    int id;
    // The field names differ from the ids, and the exception message is built from the id variable
    // rather than the field, so an error names, for instance, ivClose rather than c.
    missingId: {
      id = R.id.ivClose;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.btnCloudGame;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.btnCloudPhone;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout, else the cast throws ClassCastException.
      return new DialogBenefitBinding((ConstraintLayout) rootView, c, d, g, j, k, l, m, n, o, q, r);
    }
    // getResourceName turns the stored numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
