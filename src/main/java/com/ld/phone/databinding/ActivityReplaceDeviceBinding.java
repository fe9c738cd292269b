/*
 * Binds layout activity_replace_device to its back button, the current device's type icon, name,
 * OS version and area, a select-device button, a server selector, a device list and the replace
 * button. inflate builds the tree and hands its root to bind. bind resolves the nine views in
 * order and returns them together with the root, or throws an exception naming the first view it
 * cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;
import com.ld.phone.view.BuyPhoneServerView;

public final class ActivityReplaceDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvOsVersion;

  @NonNull
  public final TextView tvDeviceArea;

  @NonNull
  public final TextView btnSelectDevice;

  @NonNull
  public final BuyPhoneServerView serverSelector;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView btnReplace;

  public ActivityReplaceDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull ImageView ivDeviceType,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvOsVersion,
      @NonNull TextView tvDeviceArea,
      @NonNull TextView btnSelectDevice,
      @NonNull BuyPhoneServerView serverSelector,
      @NonNull RecyclerView rvDevice,
      @NonNull TextView btnReplace) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivDeviceType = ivDeviceType;
    this.tvDeviceName = tvDeviceName;
    this.tvOsVersion = tvOsVersion;
    this.tvDeviceArea = tvDeviceArea;
    this.btnSelectDevice = btnSelectDevice;
    this.serverSelector = serverSelector;
    this.rvDevice = rvDevice;
    this.btnReplace = btnReplace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here makes inflate return the layout's root rather than parent. The
    // later addView does the attaching when it was requested.
    View root = inflater.inflate(R.layout.activity_replace_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming that view. Views after it are not searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivDeviceType;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvOsVersion;
      TextView tvOsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOsVersion == null) {
        break missingId;
      }

      id = R.id.tvDeviceArea;
      TextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
        break missingId;
      }

      id = R.id.btnSelectDevice;
      TextView btnSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDevice == null) {
        break missingId;
      }

      id = R.id.serverSelector;
      // A layout element with this id but another view class would fail here with
      // ClassCastException at the assignment, not with the missing-view message.
      BuyPhoneServerView serverSelector = ViewBindings.findChildViewById(rootView, id);
      if (serverSelector == null) {
        break missingId;
      }

      id = R.id.rvDevice;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.btnReplace;
      TextView btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the nine views are passed in the constructor's
      // order.
      return new ActivityReplaceDeviceBinding((ConstraintLayout) rootView, btnBack, ivDeviceType, tvDeviceName, tvOsVersion, tvDeviceArea, btnSelectDevice, serverSelector, rvDevice, btnReplace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btnBack through rvDevice are found but btnReplace is not, the message reads
    // Missing required view with ID: followed by the name ending in id/btnReplace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
