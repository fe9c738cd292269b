/*
 * Binds the vip_package layout, a FrameLayout holding a HorizontalRecycleView, and exposes that
 * list so callers can fill it. inflate creates the tree and passes the root to bind, which needs
 * only the list child before building the holder.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.syvitia.android.module_pay.view.HorizontalRecycleView;

public final class VipPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final HorizontalRecycleView list;

  private VipPackageBinding(@NonNull FrameLayout root, @NonNull HorizontalRecycleView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the inflater give the root layout params from parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPackageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.list;
      HorizontalRecycleView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout. Otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new VipPackageBinding((FrameLayout) rootView, list);
    }
    // Only one id is searched, so reaching this line always means the list is absent, and the
    // message names R.id.list's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
