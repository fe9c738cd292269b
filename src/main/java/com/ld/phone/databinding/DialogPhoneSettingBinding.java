/*
 * Binds the views of the dialog_phone_setting layout to public fields with short names, each
 * filled from the id looked up just before it in bind. Either inflate overload inflates the
 * layout, can attach it to a parent, and passes it to bind. bind looks up thirteen child views in
 * a fixed order and builds the binding only if every one is found. A missing view ends in a
 * NullPointerException that names its id.
 */
package com.ld.phone.databinding;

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
import com.ld.phone.R;

public final class DialogPhoneSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names do not follow the resource ids. bind fills each field from the id set on the line
   * before its lookup; this one, for example, comes from R.id.ivClose.
   */
  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView q;

  @NonNull
  public final ImageView k;

  @NonNull
  public final TextView p;

  @NonNull
  public final ImageView o;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView c;

  /**
   * Parameters are positional and most are TextViews. The order used in bind must match this list
   * exactly, or fields quietly receive other views.
   */
  public DialogPhoneSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView d,
      @NonNull ImageView e,
      @NonNull TextView q,
      @NonNull ImageView k,
      @NonNull TextView p,
      @NonNull ImageView o,
      @NonNull TextView m,
      @NonNull TextView v,
      @NonNull TextView r,
      @NonNull TextView g,
      @NonNull TextView h,
      @NonNull TextView i,
      @NonNull TextView c) {
    this.rootView = rootView;
    this.d = d;
    this.e = e;
    this.q = q;
    this.k = k;
    this.p = p;
    this.o = o;
    this.m = m;
    this.v = v;
    this.r = r;
    this.g = g;
    this.h = h;
    this.i = i;
    this.c = c;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned. parent only lends layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_phone_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneSettingBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to the missing view's id, so only that
    // view is reported even if later ones are missing too.
    missingId: {
      id = R.id.ivClose;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.ivRename;
      ImageView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tvPhoneId;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.tvOsVersion;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.tvRenewal;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.tvReplace;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a ConstraintLayout.
      return new DialogPhoneSettingBinding((ConstraintLayout) rootView, d, e, q, k, p, o, m, v, r, g, h, i, c);
    }
    // getResourceName gives the full name of the missing id. If only the last lookup fails, the
    // name ends in id/tvReplace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
