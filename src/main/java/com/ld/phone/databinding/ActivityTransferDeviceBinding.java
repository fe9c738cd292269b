/*
 * Binds activity_transfer_device to fifteen child views whose field names match their ids, from
 * includeBack and layoutSelectDevice through the device-info views to the account and
 * security-password rows and tvConfirm. inflate produces the view tree for the layout and passes
 * its root to bind. bind resolves every id in declaration order and builds the holder in a single
 * constructor call. If a layout change removes or renames any of these ids, or changes a view's
 * class, bind fails at runtime; no field is ever left null.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.ruffian.library.widget.RLinearLayout;

public final class ActivityTransferDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view carrying R.id.includeBack must be an ImageView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView includeBack;

  @NonNull
  public final FrameLayout layoutSelectDevice;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout groupDeviceInfo;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTag;

  @NonNull
  public final TextView tvOsVersion;

  @NonNull
  public final TextView tvDeviceArea;

  /**
   * RLinearLayout comes from com.ruffian.library.widget. bind casts to it, so both layoutAccountId
   * and layoutSecurityPassword must use that class or a subclass in the layout.
   */
  @NonNull
  public final RLinearLayout layoutAccountId;

  @NonNull
  public final EditText etAccountId;

  @NonNull
  public final RLinearLayout layoutSecurityPassword;

  @NonNull
  public final EditText etSecurityPassword;

  @NonNull
  public final TextView tvNoPassword;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Parameter order matches both the field order and the single return in bind, so keep all three
   * in step when adding or removing a view. Neighbours of the same type, such as the four
   * TextViews tvDeviceName to tvDeviceArea, would compile even if swapped and then bind to the
   * wrong fields.
   */
  public ActivityTransferDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView includeBack,
      @NonNull FrameLayout layoutSelectDevice,
      @NonNull ImageView ivSelect,
      @NonNull LinearLayout groupDeviceInfo,
      @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceTag,
      @NonNull TextView tvOsVersion,
      @NonNull TextView tvDeviceArea,
      @NonNull RLinearLayout layoutAccountId,
      @NonNull EditText etAccountId,
      @NonNull RLinearLayout layoutSecurityPassword,
      @NonNull EditText etSecurityPassword,
      @NonNull TextView tvNoPassword,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.includeBack = includeBack;
    this.layoutSelectDevice = layoutSelectDevice;
    this.ivSelect = ivSelect;
    this.groupDeviceInfo = groupDeviceInfo;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTag = tvDeviceTag;
    this.tvOsVersion = tvOsVersion;
    this.tvDeviceArea = tvDeviceArea;
    this.layoutAccountId = layoutAccountId;
    this.etAccountId = etAccountId;
    this.layoutSecurityPassword = layoutSecurityPassword;
    this.etSecurityPassword = etSecurityPassword;
    this.tvNoPassword = tvNoPassword;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own root and can be
    // handed to bind. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_transfer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails exits this block with id set to that view's id. For example, if
    // layoutAccountId is present but etAccountId is absent, id equals R.id.etAccountId, and
    // layoutSecurityPassword through tvConfirm are never looked up.
    missingId: {
      id = R.id.includeBack;
      ImageView includeBack = ViewBindings.findChildViewById(rootView, id);
      if (includeBack == null) {
        break missingId;
      }

      id = R.id.layoutSelectDevice;
      FrameLayout layoutSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDevice == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.groupDeviceInfo;
      LinearLayout groupDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceInfo == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceTag;
      TextView tvDeviceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTag == null) {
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

      id = R.id.layoutAccountId;
      RLinearLayout layoutAccountId = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountId == null) {
        break missingId;
      }

      id = R.id.etAccountId;
      EditText etAccountId = ViewBindings.findChildViewById(rootView, id);
      if (etAccountId == null) {
        break missingId;
      }

      id = R.id.layoutSecurityPassword;
      RLinearLayout layoutSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurityPassword == null) {
        break missingId;
      }

      id = R.id.etSecurityPassword;
      EditText etSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityPassword == null) {
        break missingId;
      }

      id = R.id.tvNoPassword;
      TextView tvNoPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPassword == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityTransferDeviceBinding((ConstraintLayout) rootView, includeBack, layoutSelectDevice, ivSelect, groupDeviceInfo, ivDeviceIcon, tvDeviceName, tvDeviceTag, tvOsVersion, tvDeviceArea, layoutAccountId, etAccountId, layoutSecurityPassword, etSecurityPassword, tvNoPassword, tvConfirm);
    }
    // Only one id is reported even if several are missing: the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
