/*
 * Binds the dialog_queue layout: a LinearLayout root plus fields b, c and d, filled from the views
 * under R.id.btnExit, R.id.ivClose and R.id.tvQueueTips. inflate creates the tree and bind looks
 * the three up in that order, throwing with the first missing id's resource name.
 */
package com.ld.common.databinding;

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
import com.ld.common.R;

public final class DialogQueueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  private DialogQueueBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull ImageView c, @NonNull TextView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag makes the inflater return the layout's own root rather than parent. parent is
    // still used for the root's layout params, and attaching happens by hand below when asked.
    View root = inflater.inflate(R.layout.dialog_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the layout ids, so the mapping follows lookup order: btnExit to b,
      // ivClose to c, tvQueueTips to d.
      id = R.id.btnExit;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tvQueueTips;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new DialogQueueBinding((LinearLayout) rootView, b, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
