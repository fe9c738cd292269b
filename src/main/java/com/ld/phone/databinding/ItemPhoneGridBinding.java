/*
 * Holds typed references to the root and fifteen child views of the item_phone_grid layout, so
 * callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * from the layout and passes its root to bind. bind finds every child by id and hands them all to
 * the constructor. bind can also be called alone on a tree already inflated from this layout.
 * Every field is final and set once, so a binding always refers to the single tree it was built
 * from.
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

import com.ld.common.ui.view.CustomTextView;
import com.ld.common.ui.view.ScreenImageView;
import com.ld.phone.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemPhoneGridBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a tree with another root class fails with ClassCastException after the
   * child lookups and before any binding exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clExpireSoon;

  @NonNull
  public final RLinearLayout clStatus;

  @NonNull
  public final RFrameLayout flAdd;

  @NonNull
  public final ImageView ivComingMaintain;

  @NonNull
  public final RImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final ImageView ivLendStatus;

  @NonNull
  public final ScreenImageView ivPreview;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RLinearLayout llComingMaintain;

  @NonNull
  public final TextView tvComingMaintain;

  @NonNull
  public final RTextView tvExpireSoon;

  @NonNull
  public final CustomTextView tvLeftTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneStatusTitle;

  /**
   * Stores the given views as they are, without checking them. bind is the path that ensures each
   * one was actually found under the root.
   */
  public ItemPhoneGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout clExpireSoon, @NonNull RLinearLayout clStatus,
      @NonNull RFrameLayout flAdd, @NonNull ImageView ivComingMaintain,
      @NonNull RImageView ivDevice, @NonNull ImageView ivDeviceStatus,
      @NonNull ImageView ivLendStatus, @NonNull ScreenImageView ivPreview,
      @NonNull ImageView ivSettings, @NonNull RLinearLayout llComingMaintain,
      @NonNull TextView tvComingMaintain, @NonNull RTextView tvExpireSoon,
      @NonNull CustomTextView tvLeftTime, @NonNull TextView tvName,
      @NonNull TextView tvPhoneStatusTitle) {
    this.rootView = rootView;
    this.clExpireSoon = clExpireSoon;
    this.clStatus = clStatus;
    this.flAdd = flAdd;
    this.ivComingMaintain = ivComingMaintain;
    this.ivDevice = ivDevice;
    this.ivDeviceStatus = ivDeviceStatus;
    this.ivLendStatus = ivLendStatus;
    this.ivPreview = ivPreview;
    this.ivSettings = ivSettings;
    this.llComingMaintain = llComingMaintain;
    this.tvComingMaintain = tvComingMaintain;
    this.tvExpireSoon = tvExpireSoon;
    this.tvLeftTime = tvLeftTime;
    this.tvName = tvName;
    this.tvPhoneStatusTitle = tvPhoneStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it.
    // attachToRoot stays false because with true, inflate returns the parent instead of the item
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_phone_grid, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGridBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step sets id before its search, so a break leaves id naming the view that was missing.
    // The order of the steps decides which id is reported when several views are absent. For
    // example, if clExpireSoon and clStatus are found but flAdd is not, the block exits with id
    // equal to R.id.flAdd, and the later lookups never run.
    missingId: {
      id = R.id.clExpireSoon;
      // findChildViewById has a generic return type, so the cast to RConstraintLayout happens at
      // this assignment. A view with this id but another class throws ClassCastException here
      // instead of breaking out. The same holds for every typed lookup below.
      RConstraintLayout clExpireSoon = ViewBindings.findChildViewById(rootView, id);
      if (clExpireSoon == null) {
        break missingId;
      }

      id = R.id.clStatus;
      RLinearLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.flAdd;
      RFrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.ivComingMaintain;
      ImageView ivComingMaintain = ViewBindings.findChildViewById(rootView, id);
      if (ivComingMaintain == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      RImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatus;
      ImageView ivDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatus == null) {
        break missingId;
      }

      id = R.id.ivLendStatus;
      ImageView ivLendStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLendStatus == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ScreenImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.llComingMaintain;
      RLinearLayout llComingMaintain = ViewBindings.findChildViewById(rootView, id);
      if (llComingMaintain == null) {
        break missingId;
      }

      id = R.id.tvComingMaintain;
      TextView tvComingMaintain = ViewBindings.findChildViewById(rootView, id);
      if (tvComingMaintain == null) {
        break missingId;
      }

      id = R.id.tvExpireSoon;
      RTextView tvExpireSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireSoon == null) {
        break missingId;
      }

      id = R.id.tvLeftTime;
      CustomTextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneStatusTitle;
      TextView tvPhoneStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatusTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new ItemPhoneGridBinding((ConstraintLayout) rootView, clExpireSoon, clStatus, flAdd,
          ivComingMaintain, ivDevice, ivDeviceStatus, ivLendStatus, ivPreview, ivSettings,
          llComingMaintain, tvComingMaintain, tvExpireSoon, tvLeftTime, tvName, tvPhoneStatusTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view. In the flAdd case above, the name ends in id/flAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
