/*
 * Binds activity_share_phone to thirteen typed child views, held in final fields on one
 * ConstraintLayout root. Callers either use inflate, which inflates the layout and then binds it,
 * or call bind on a tree that is already inflated. bind resolves ids one at a time in a fixed
 * order and assigns each result to its short-named field. It stops at the first id it cannot find
 * by throwing a NullPointerException that carries that id's resource name. The fields are final
 * and are never looked up again, so they keep the views found at bind time.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class ActivitySharePhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView j;

  @NonNull
  public final TextView m;

  @NonNull
  public final FrameLayout c;

  @NonNull
  public final TextView u;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final ImageView l;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView t;

  @NonNull
  public final EditText f;

  @NonNull
  public final NumberPicker b;

  @NonNull
  public final TextView p;

  public ActivitySharePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView j,
      @NonNull TextView m,
      @NonNull FrameLayout c,
      @NonNull TextView u,
      @NonNull LinearLayout h,
      @NonNull ImageView l,
      @NonNull TextView s,
      @NonNull TextView q,
      @NonNull TextView r,
      @NonNull TextView t,
      @NonNull EditText f,
      @NonNull NumberPicker b,
      @NonNull TextView p) {
    this.rootView = rootView;
    this.j = j;
    this.m = m;
    this.c = c;
    this.u = u;
    this.h = h;
    this.l = l;
    this.s = s;
    this.q = q;
    this.r = r;
    this.t = t;
    this.f = f;
    this.b = b;
    this.p = p;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent, so the root gets no parent LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view stays the layout root, while a non-null parent
    // still supplies LayoutParams. The manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePhoneBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the lookup that failed. For example, if etAccount is
    // missing, every view before it was found, and the message names etAccount rather than
    // durationPicker or btnShare.
    missingId: {
      id = R.id.ivBack;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tvShareHistory;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.layoutSelectPhone;
      FrameLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.groupDeviceInfo;
      LinearLayout h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.ivCardType;
      ImageView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.tvOsVersion;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.durationPicker;
      // findChildViewById is generic, and its result is cast on assignment. A view of another
      // class under durationPicker therefore fails with ClassCastException rather than producing
      // null.
      NumberPicker b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      return new ActivitySharePhoneBinding((ConstraintLayout) rootView, j, m, c, u, h, l, s, q, r, t, f, b, p);
    }
    // getResourceName returns the full package:type/entry form, so the message points at the exact
    // id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
