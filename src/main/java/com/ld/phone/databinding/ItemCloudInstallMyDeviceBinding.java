/*
 * Gives typed references to the views of one item_cloud_install_my_device layout: four ImageViews
 * and five TextViews under an RConstraintLayout root, which is also exposed a second time as
 * rootLayout. An item is built by inflating through one of the inflate overloads or by passing an
 * existing root to bind. bind casts the root, checks the nine children in a fixed order and throws
 * on the first missing one; only when all are present does it call the constructor. Holding a
 * binding lets its owner reach these views without further searches.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemCloudInstallMyDeviceBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * The same object as rootView, because the layout root itself carries this id; bind obtains it
   * by casting the root, not by searching.
   */
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivDeviceId;

  @NonNull
  public final ImageView ivLeftTime;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivServer;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPriceName;

  @NonNull
  public final TextView tvServer;

  /**
   * Copies the references into the final fields without validation; when built through bind,
   * rootView and rootLayout are always the same instance.
   */
  public ItemCloudInstallMyDeviceBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout rootLayout, @NonNull ImageView ivDeviceId,
      @NonNull ImageView ivLeftTime, @NonNull ImageView ivSelect, @NonNull ImageView ivServer,
      @NonNull TextView tvDeviceId, @NonNull TextView tvLeftTime, @NonNull TextView tvLoading,
      @NonNull TextView tvPriceName, @NonNull TextView tvServer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivDeviceId = ivDeviceId;
    this.ivLeftTime = ivLeftTime;
    this.ivSelect = ivSelect;
    this.ivServer = ivServer;
    this.tvDeviceId = tvDeviceId;
    this.tvLeftTime = tvLeftTime;
    this.tvLoading = tvLoading;
    this.tvPriceName = tvPriceName;
    this.tvServer = tvServer;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudInstallMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudInstallMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, still supplies layout params even though inflate never attaches;
    // attaching happens below so that bind receives the item root, not the parent.
    View root = inflater.inflate(R.layout.item_cloud_install_my_device, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudInstallMyDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is done for the root id because the root is that view; this cast runs before any
      // child search, so a root of another type throws ClassCastException before a missing child
      // could be reported.
      RConstraintLayout rootLayout = (RConstraintLayout) rootView;

      // From here on, each step records its id before searching, so a break leaves id naming the
      // first absent child; for example, if ivSelect is missing, ivDeviceId and ivLeftTime were
      // found and nothing after ivSelect is searched.
      id = R.id.ivDeviceId;
      ImageView ivDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceId == null) {
        break missingId;
      }

      id = R.id.ivLeftTime;
      ImageView ivLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTime == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivServer;
      ImageView ivServer = ViewBindings.findChildViewById(rootView, id);
      if (ivServer == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvLeftTime;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvPriceName;
      TextView tvPriceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceName == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      // Passes the root twice, once as the getRoot value and once as rootLayout, so both fields
      // refer to one view.
      return new ItemCloudInstallMyDeviceBinding((RConstraintLayout) rootView, rootLayout,
          ivDeviceId, ivLeftTime, ivSelect, ivServer, tvDeviceId, tvLeftTime, tvLoading, tvPriceName,
          tvServer);
    }
    // Reached only by a break; getResourceName turns the stored id into a package:id/entry string,
    // e.g. one ending in id/tvServer when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
