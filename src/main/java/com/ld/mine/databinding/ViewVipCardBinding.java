/*
 * Gives typed access to the views of R.layout.view_vip_card. Both inflate overloads end in bind,
 * which looks up eight children of the root by id in a fixed order and passes them to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming that id, so a
 * binding that is returned never holds a null field. The root view must be a ConstraintLayout,
 * because bind casts it.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;

public final class ViewVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one-letter fields take the views in bind's lookup order: b from ivVipBg, g from ivVipIcon,
   * h from ivVipLevel, j from tvVipName, c from ivVipArrow, k from tvVipNumber, i from pbVip and e
   * from ivProgressLight.
   */
  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final TextView j;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView k;

  @NonNull
  public final ProgressBar i;

  @NonNull
  public final ImageView e;

  private ViewVipCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView b, @NonNull ImageView g, @NonNull ImageView h, @NonNull TextView j, @NonNull ImageView c, @NonNull TextView k, @NonNull ProgressBar i, @NonNull ImageView e) {
    this.rootView = rootView;
    this.b = b;
    this.g = g;
    this.h = h;
    this.j = j;
    this.c = c;
    this.k = k;
    this.i = i;
    this.e = e;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching happens below, and
    // only when attachToParent is true; in that case the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view, and the
    // steps after it are never tried.
    missingId: {
      id = R.id.ivVipBg;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.ivVipLevel;
      ImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tvVipName;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.ivVipArrow;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tvVipNumber;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.pbVip;
      ProgressBar i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.ivProgressLight;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new ViewVipCardBinding((ConstraintLayout) rootView, b, g, h, j, c, k, i, e);
    }
    // getResourceName turns the int id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
