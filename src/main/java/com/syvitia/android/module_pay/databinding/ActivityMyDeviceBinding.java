/*
 * Binds the device-list screen: a LinearLayoutCompat root, a top bar with a back icon, a
 * RecyclerView, and a nested LlNoDataBinding for the empty view. inflate turns
 * R.layout.activity_my_device into views and passes them to bind. bind checks the four IDs in
 * order and builds the immutable holder only when all four are found.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ld.common.databinding.LlNoDataBinding;

public final class ActivityMyDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMyDevice;

  @NonNull
  public final LlNoDataBinding viewEmpty;

  public ActivityMyDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clTopBar, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvMyDevice, @NonNull LlNoDataBinding viewEmpty) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.rvMyDevice = rvMyDevice;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag plus the separate addView means a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.ViewId.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.ViewId.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewId.rvMyDevice;
      RecyclerView rvMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvMyDevice == null) {
        break missingId;
      }

      id = R.ViewId.viewEmpty;
      // viewEmpty is looked up as a plain View rather than a concrete widget type. Its presence is
      // still checked before it is handed to LlNoDataBinding.bind.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // The field stores this nested binding rather than the raw view, so callers reach the empty
      // view's parts through binding_viewEmpty.
      LlNoDataBinding binding_viewEmpty = LlNoDataBinding.bind(viewEmpty);

      // Narrowing to LinearLayoutCompat assumes rootView is this layout's root. Any other root
      // type throws ClassCastException.
      return new ActivityMyDeviceBinding((LinearLayoutCompat) rootView, clTopBar, ivBack,
          rvMyDevice, binding_viewEmpty);
    }
    // The message names the first of the four IDs whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
