/*
 * Exposes the eight named children of the popup_quality layout as typed fields beside its
 * RLinearLayout root. Control flows from either inflate overload into bind. bind looks up each
 * child by id and builds the instance only when all eight are present; otherwise it throws, naming
 * the first missing view.
 */
package com.ld.playgame.databinding;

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

import com.ld.playgame.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PopupQualityBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final LinearLayout fl720P;

  @NonNull
  public final ImageView iv1080P;

  @NonNull
  public final ImageView iv720P;

  @NonNull
  public final LinearLayout ll1080P;

  @NonNull
  public final TextView tv1080P;

  @NonNull
  public final TextView tv240P;

  @NonNull
  public final TextView tv480P;

  @NonNull
  public final TextView tv720P;

  public PopupQualityBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout fl720P,
      @NonNull ImageView iv1080P, @NonNull ImageView iv720P, @NonNull LinearLayout ll1080P,
      @NonNull TextView tv1080P, @NonNull TextView tv240P, @NonNull TextView tv480P,
      @NonNull TextView tv720P) {
    this.rootView = rootView;
    this.fl720P = fl720P;
    this.iv1080P = iv1080P;
    this.iv720P = iv720P;
    this.ll1080P = ll1080P;
    this.tv1080P = tv1080P;
    this.tv240P = tv240P;
    this.tv480P = tv480P;
    this.tv720P = tv720P;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root that has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and handled by addView below, so the root is added exactly
    // once. A true flag with a null parent cannot be served.
    View root = inflater.inflate(R.layout.popup_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQualityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. If the result is null, the labeled break jumps past
    // the constructor with that id. For example, a layout lacking iv720P reports that id's
    // resource name even when later views exist.
    missingId: {
      id = R.id.fl720P;
      LinearLayout fl720P = ViewBindings.findChildViewById(rootView, id);
      if (fl720P == null) {
        break missingId;
      }

      id = R.id.iv1080P;
      ImageView iv1080P = ViewBindings.findChildViewById(rootView, id);
      if (iv1080P == null) {
        break missingId;
      }

      id = R.id.iv720P;
      ImageView iv720P = ViewBindings.findChildViewById(rootView, id);
      if (iv720P == null) {
        break missingId;
      }

      id = R.id.ll1080P;
      LinearLayout ll1080P = ViewBindings.findChildViewById(rootView, id);
      if (ll1080P == null) {
        break missingId;
      }

      id = R.id.tv1080P;
      TextView tv1080P = ViewBindings.findChildViewById(rootView, id);
      if (tv1080P == null) {
        break missingId;
      }

      id = R.id.tv240P;
      TextView tv240P = ViewBindings.findChildViewById(rootView, id);
      if (tv240P == null) {
        break missingId;
      }

      id = R.id.tv480P;
      TextView tv480P = ViewBindings.findChildViewById(rootView, id);
      if (tv480P == null) {
        break missingId;
      }

      id = R.id.tv720P;
      TextView tv720P = ViewBindings.findChildViewById(rootView, id);
      if (tv720P == null) {
        break missingId;
      }

      return new PopupQualityBinding((RLinearLayout) rootView, fl720P, iv1080P, iv720P, ll1080P,
          tv1080P, tv240P, tv480P, tv720P);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
