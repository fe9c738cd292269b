/*
 * Inflates or binds the item_tools_cloud_phone layout and exposes its FrameLayout root plus seven
 * required children as final fields. Each inflate overload creates the view tree and hands its
 * root to bind. bind looks up each child id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names it. When all seven are found, bind builds the
 * binding once and its fields are never reassigned.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.tool.R;

public final class ItemToolsTelriBexBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root view for both
   * parameters.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ProgressBar pointsProgress;

  /**
   * This is the child with id root, found below the root view. It is a different view from the
   * root field above, which is the FrameLayout itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final TextView phoneId;

  public ItemToolsTelriBexBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyLayout,
      @NonNull ProgressBar pointsProgress, @NonNull LinearLayout rootLayout,
      @NonNull TextView emptyTip, @NonNull TextView expireTime, @NonNull TextView phoneId) {
    this.rootView = rootView;
    this.root = root;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.pointsProgress = pointsProgress;
    this.rootLayout = rootLayout;
    this.emptyTip = emptyTip;
    this.expireTime = expireTime;
    this.phoneId = phoneId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsTelriBexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params for the root from a container, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsTelriBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the parent only supplies layout params and the
    // addView below does the attaching. Calling with attachToParent true and a null parent throws
    // at parent.addView.
    View root = inflater.inflate(R.layout.item_tools_cloud_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsTelriBexBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view exception.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.iv_empty;
      // The generic result is cast to the declared type on assignment. A view with this id but
      // another class throws ClassCastException, while an absent view yields null and breaks out
      // of the block.
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.pbPoints;
      ProgressBar pointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (pointsProgress == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.tv_phone_id;
      TextView phoneId = ViewBindings.findChildViewById(rootView, id);
      if (phoneId == null) {
        break missingId;
      }

      return new ItemToolsTelriBexBinding((FrameLayout) rootView, root, emptyImage, emptyLayout,
          pointsProgress, rootLayout, emptyTip, expireTime, phoneId);
    }
    // getResourceName returns the package:type/entry form. For example, if tv_phone_id is absent,
    // the first six lookups pass and the message ends in id/tv_phone_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
