/*
 * Binds the views of the activity_my_device layout to typed fields, so callers can reach them
 * without looking them up again. The inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called on a root that is already inflated. bind looks up each
 * required child by ID in a fixed order. It either builds the binding or throws, naming the first
 * ID it could not find.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;

public final class ActivityMyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMyDevice;

  /**
   * Typed as PayLayoutEmptyBinding rather than View, because bind wraps the view found under ID
   * layoutEmpty through that class's own bind.
   */
  @NonNull
  public final PayLayoutEmptyBinding layoutEmpty;

  private ActivityMyDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvMyDevice, @NonNull PayLayoutEmptyBinding layoutEmpty) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvMyDevice = rvMyDevice;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from the parent
    // without adding the view; adding happens below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labelled block
    // leaves id naming the missing view; if ivBack is found but rvMyDevice is not, the error names
    // rvMyDevice.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvMyDevice;
      RecyclerView rvMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvMyDevice == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      PayLayoutEmptyBinding binding_layoutEmpty = PayLayoutEmptyBinding.bind(layoutEmpty);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyDeviceBinding((LinearLayout) rootView, ivBack, rvMyDevice, binding_layoutEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
