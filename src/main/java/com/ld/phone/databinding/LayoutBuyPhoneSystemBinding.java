/*
 * Wraps a layout_buy_phone_system tree: a FrameLayout root holding one RecyclerView, rvSystem.
 * inflate creates the tree and calls bind. bind looks up rvSystem by ID and returns the binding,
 * or throws with that ID's resource name when it is absent.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class LayoutBuyPhoneSystemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSystem;

  public LayoutBuyPhoneSystemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSystem) {
    this.rootView = rootView;
    this.rvSystem = rvSystem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyPhoneSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is neither attached nor given layout params from a container. The
    // caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyPhoneSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_buy_phone_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyPhoneSystemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvSystem is the only child checked, so any failure names rvSystem.
      id = R.id.rvSystem;
      RecyclerView rvSystem = ViewBindings.findChildViewById(rootView, id);
      if (rvSystem == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; another root type throws ClassCastException.
      return new LayoutBuyPhoneSystemBinding((FrameLayout) rootView, rvSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
