/*
 * Inflates item_report, a FrameLayout holding one ImageView and one TextView, and exposes them as
 * final fields. inflate always delegates to bind. bind resolves ivCheck before tvReportContent and
 * stops at the first miss with a NullPointerException that carries the view's resource name.
 */
package com.ld.home.databinding;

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

import com.ld.home.R;

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvReportContent;

  public ItemReportBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvReportContent) {
    this.rootLayout = rootView;
    this.ivCheck = ivCheck;
    this.tvReportContent = tvReportContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent: the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The view was inflated detached, so this is the only step
      // that adds it to the hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, the error path knows which
      // view was not found.
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvReportContent;
      TextView tvReportContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportContent == null) {
        break missingId;
      }

      return new ItemReportBinding((FrameLayout) rootView, ivCheck, tvReportContent);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
