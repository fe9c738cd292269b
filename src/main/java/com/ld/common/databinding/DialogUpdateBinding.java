/*
 * Binds the dialog_update layout: a LinearLayout root and eight views stored in fields b through
 * k, each filled from one id lookup in bind. inflate creates the tree and bind resolves the ids in
 * order. The constructor runs only when all eight are present; otherwise the NullPointerException
 * names the first missing id.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final ProgressBar e;

  @NonNull
  public final NestedScrollView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView j;

  /**
   * Typed as plain View, so any widget type under R.id.vMask satisfies the lookup.
   */
  @NonNull
  public final View k;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView b, @NonNull TextView c, @NonNull ProgressBar e, @NonNull NestedScrollView f, @NonNull TextView g, @NonNull TextView h, @NonNull TextView j, @NonNull View k) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.j = j;
    this.k = k;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids map to fields by position: ivClose to b, btnUpdate to c, pbDownload to e, svContent to
      // f, tvContent to g, tvDownloading to h, tvVersion to j, vMask to k.
      id = R.id.ivClose;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.svContent;
      // The element under R.id.svContent must be an androidx NestedScrollView or a subclass for
      // this assignment to succeed.
      NestedScrollView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tvDownloading;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.vMask;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      return new DialogUpdateBinding((LinearLayout) rootView, b, c, e, f, g, h, j, k);
    }
    // Reached only via break. For instance, if the first four lookups succeed and tvContent fails,
    // id equals R.id.tvContent and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
