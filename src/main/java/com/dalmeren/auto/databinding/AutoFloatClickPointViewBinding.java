/*
 * Holds typed references to the views of the auto_float_click_point_view layout: a FrameLayout
 * root with two ImageViews and a TextView. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an existing view tree straight to bind.
 * bind looks up each child by ID and builds an instance only when all three are found, so every
 * public field of a constructed object is non-null.
 */
package com.dalmeren.auto.databinding;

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
import com.dalmeren.auto.R;

public final class AutoFloatClickPointViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final ImageView ivLabel;

  /**
   * Private, so instances come only from bind, which has already null-checked each view.
   */
  private AutoFloatClickPointViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPoint, @NonNull TextView tvPoint, @NonNull ImageView ivLabel) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
    this.tvPoint = tvPoint;
    this.ivLabel = ivLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoFloatClickPointViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoFloatClickPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater take layout params from parent
    // without attaching the view; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.auto_float_click_point_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoFloatClickPointViewBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the first child that was
    // not found.
    int id;
    missingId: {
      id = R.id.ivPoint;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new AutoFloatClickPointViewBinding((FrameLayout) rootView, ivPoint, tvPoint, ivLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
