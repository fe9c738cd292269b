/*
 * Wraps a view_no_phone tree: a ConstraintLayout root and eight children held in one-letter
 * fields. inflate builds the tree and calls bind. bind maps each layout ID to its field, in order:
 * ivClose to m, ivNoPhone to d, flFreeTrial to c, tvRemainHour to o, tvRemainMinute to p,
 * tvRemainSecond to q, llTips to h and tvBuy to b. It throws, naming the first ID it cannot find.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class ViewNoPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView m;

  @NonNull
  public final ImageView d;

  @NonNull
  public final FrameLayout c;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final TextView b;

  /**
   * The parameter order m, d, c, o, p, q, h, b matches the order in which bind looks the views up.
   * It is not alphabetical, so callers of this constructor must follow the same order.
   */
  public ViewNoPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView m,
      @NonNull ImageView d,
      @NonNull FrameLayout c,
      @NonNull TextView o,
      @NonNull TextView p,
      @NonNull TextView q,
      @NonNull LinearLayout h,
      @NonNull TextView b) {
    this.rootView = rootView;
    this.m = m;
    this.d = d;
    this.c = c;
    this.o = o;
    this.p = p;
    this.q = q;
    this.h = h;
    this.b = b;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind sees the view_no_phone root. A true attachToParent then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_no_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Errors report layout IDs, not field names. A missing ivClose is reported as ivClose even
      // though it is stored in m.
      id = R.id.ivClose;
      ImageView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.ivNoPhone;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.flFreeTrial;
      FrameLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tvRemainHour;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.tvRemainMinute;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.tvRemainSecond;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. All eight children were found before this cast runs.
      return new ViewNoPhoneBinding((ConstraintLayout) rootView, m, d, c, o, p, q, h, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the full resource name of the first ID not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
