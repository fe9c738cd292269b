/*
 * Collects the views of the item_my_device layout: an RConstraintLayout root, four ImageViews and
 * four TextViews. The root is exposed twice, as rootLayout and rootAlias. bind sets both from the
 * same rootView object, so a holder built through bind has them refer to one view. bind then
 * checks the eight children in order and throws a NullPointerException naming the first missing
 * id. The inflate methods build the tree and delegate to bind.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemMyDeviceBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  /**
   * When bind creates the holder, this is the same object as rootLayout, so a change made through
   * either field affects the same view.
   */
  @NonNull
  public final RConstraintLayout rootAlias;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceId;

  @NonNull
  public final ImageView ivLeftTime;

  @NonNull
  public final ImageView ivServer;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvServer;

  public ItemMyDeviceBinding(@NonNull RConstraintLayout rootLayout,
      @NonNull RConstraintLayout rootAlias, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDeviceId, @NonNull ImageView ivLeftTime, @NonNull ImageView ivServer,
      @NonNull TextView tvDeviceId, @NonNull TextView tvDeviceName, @NonNull TextView tvLeftTime,
      @NonNull TextView tvServer) {
    this.rootLayout = rootLayout;
    this.rootAlias = rootAlias;
    this.ivDevice = ivDevice;
    this.ivDeviceId = ivDeviceId;
    this.ivLeftTime = ivLeftTime;
    this.ivServer = ivServer;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvLeftTime = tvLeftTime;
    this.tvServer = tvServer;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMyDeviceBinding bind(@NonNull View rootView) {
    // The root is cast before the lookup block. A root of another type therefore throws
    // ClassCastException before any child is checked, and the failure comes here rather than at
    // the later cast.
    RConstraintLayout rootAlias = (RConstraintLayout) rootView;
    int id;
    // The order is ivDevice, ivDeviceId, ivLeftTime and ivServer, then the four TextViews. If both
    // ivServer and tvDeviceName were missing, the exception would name ivServer.
    missingId: {
      id = R.ViewId.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.ViewId.ivDeviceId;
      ImageView ivDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceId == null) {
        break missingId;
      }

      id = R.ViewId.ivLeftTime;
      ImageView ivLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTime == null) {
        break missingId;
      }

      id = R.ViewId.ivServer;
      ImageView ivServer = ViewBindings.findChildViewById(rootView, id);
      if (ivServer == null) {
        break missingId;
      }

      id = R.ViewId.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.ViewId.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.ViewId.tvLeftTime;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.ViewId.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      // rootView is cast again here, and this succeeds whenever the first cast did. That gives
      // rootLayout and rootAlias the same reference.
      return new ItemMyDeviceBinding((RConstraintLayout) rootView, rootAlias, ivDevice, ivDeviceId,
          ivLeftTime, ivServer, tvDeviceId, tvDeviceName, tvLeftTime, tvServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here. Adding the item happens below and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
