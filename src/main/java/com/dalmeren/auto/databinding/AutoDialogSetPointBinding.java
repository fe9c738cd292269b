/*
 * Inflates the auto_dialog_set_point layout and binds sixteen child views to public final fields,
 * each named after its one-letter id: four LinearLayouts, one ImageView, eight TextViews, one
 * EditText and two AutoSetTimeViews. Both inflate overloads hand the inflated root to bind. Bind
 * resolves every id in a fixed order and builds the object only after all sixteen are found, so a
 * constructed binding never holds a null field. The root must be a LinearLayout, because bind
 * casts it to that type and getRoot returns it.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.dalmeren.auto.view.AutoSetTimeView;

public final class AutoDialogSetPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final TextView p;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final TextView o;

  @NonNull
  public final EditText c;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView l;

  @NonNull
  public final LinearLayout f;

  @NonNull
  public final TextView m;

  @NonNull
  public final AutoSetTimeView i;

  @NonNull
  public final TextView q;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final TextView k;

  @NonNull
  public final AutoSetTimeView b;

  @NonNull
  public final TextView j;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded. The
   * parameter order matches the lookup order in bind.
   */
  private AutoDialogSetPointBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout g, @NonNull ImageView h, @NonNull TextView p, @NonNull LinearLayout e, @NonNull TextView o, @NonNull EditText c, @NonNull TextView n, @NonNull TextView l, @NonNull LinearLayout f, @NonNull TextView m, @NonNull AutoSetTimeView i, @NonNull TextView q, @NonNull LinearLayout d, @NonNull TextView k, @NonNull AutoSetTimeView b, @NonNull TextView j) {
    this.rootView = rootView;
    this.g = g;
    this.h = h;
    this.p = p;
    this.e = e;
    this.o = o;
    this.c = c;
    this.n = n;
    this.l = l;
    this.f = f;
    this.m = m;
    this.i = i;
    this.q = q;
    this.d = d;
    this.k = k;
    this.b = b;
    this.j = j;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDialogSetPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes take effect only once the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDialogSetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view. The addView call below
    // attaches it instead, and calling with attachToParent true and a null parent throws from that
    // call.
    View root = inflater.inflate(R.layout.auto_dialog_set_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDialogSetPointBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for any failed lookup. Breaking out skips the
    // constructor and falls through to the exception that follows the block.
    missingId: {
      // The checks run from g to j in this order and stop at the first miss. If both h and q are
      // absent, only h is reported.
      id = R.id.g;
      LinearLayout g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      ImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.e;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.c;
      EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.n;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.f;
      LinearLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.i;
      // findChildViewById is generic, so its result is cast to AutoSetTimeView on assignment. A
      // view of another type under this id throws ClassCastException here rather than returning
      // null.
      AutoSetTimeView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.d;
      LinearLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.b;
      AutoSetTimeView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new AutoDialogSetPointBinding((LinearLayout) rootView, g, h, p, e, o, c, n, l, f, m, i, q, d, k, b, j);
    }
    // getResourceName turns the numeric id that failed into its package:type/entry name, so the
    // message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
