/*
 * Inflates or binds the account dialog layout and exposes its sixteen required child views as
 * fields named by single letters. inflate always inflates without attaching and then calls bind.
 * bind looks up each view by id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. The root must be a FrameLayout.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.ui.view.CommonMoreItemView;
import com.ld.tool.R;
import com.ld.tool.view.VipCardView;

/**
 * Binds the dialog_account layout. Hand-written in the form of the generated bindings.
 */
public final class DialogAccountBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind fills this from fl_account_outside; the fields below map the same way: h from iv_close, g
   * iv_avatar, t tv_nickname, j iv_edit_name, r tv_user_id, b iv_copy_id.
   */
  @NonNull
  public final FrameLayout e;

  @NonNull
  public final ImageView h;

  @NonNull
  public final ImageView g;

  @NonNull
  public final TextView t;

  @NonNull
  public final ImageView j;

  @NonNull
  public final TextView r;

  @NonNull
  public final ImageView b;

  /**
   * k comes from v_logged_in_line, i from v_logged_in_space, s from tv_login, u from vip_card.
   */
  @NonNull
  public final View k;

  @NonNull
  public final View i;

  @NonNull
  public final TextView s;

  @NonNull
  public final VipCardView u;

  /**
   * l comes from item_data_sync, q item_vip_support, m item_customer_support, n item_feedback, p
   * item_settings.
   */
  @NonNull
  public final CommonMoreItemView l;

  @NonNull
  public final CommonMoreItemView q;

  @NonNull
  public final CommonMoreItemView m;

  @NonNull
  public final CommonMoreItemView n;

  @NonNull
  public final CommonMoreItemView p;

  private DialogAccountBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout e, @NonNull ImageView h, @NonNull ImageView g, @NonNull TextView t, @NonNull ImageView j, @NonNull TextView r, @NonNull ImageView b, @NonNull View k, @NonNull View i, @NonNull TextView s, @NonNull VipCardView u, @NonNull CommonMoreItemView l, @NonNull CommonMoreItemView q, @NonNull CommonMoreItemView m, @NonNull CommonMoreItemView n, @NonNull CommonMoreItemView p) {
    this.rootView = rootView;
    this.e = e;
    this.h = h;
    this.g = g;
    this.t = t;
    this.j = j;
    this.r = r;
    this.b = b;
    this.k = k;
    this.i = i;
    this.s = s;
    this.u = u;
    this.l = l;
    this.q = q;
    this.m = m;
    this.n = n;
    this.p = p;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false still lets the parent create the
    // root's layout params; the root is added by hand only when asked.
    View root = inflater.inflate(R.layout.dialog_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.fl_account_outside;
      // findChildViewById searches the children of rootView, not rootView itself.
      FrameLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.iv_copy_id;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.v_logged_in_line;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.v_logged_in_space;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.vip_card;
      VipCardView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.item_data_sync;
      CommonMoreItemView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.item_vip_support;
      CommonMoreItemView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.item_customer_support;
      CommonMoreItemView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      CommonMoreItemView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.item_settings;
      CommonMoreItemView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new DialogAccountBinding((FrameLayout) rootView, e, h, g, t, j, r, b, k, i, s, u, l, q, m, n, p);
    }
    // getResourceName gives package:type/entry, so a missing tv_login yields a message ending in
    // id/tv_login, prefixed with the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
