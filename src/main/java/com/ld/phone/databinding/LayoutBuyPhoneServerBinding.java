/*
 * Wraps a layout_buy_phone_server tree: a FrameLayout root and one RecyclerView, rvServer. inflate
 * inflates the layout and passes the root to bind. bind finds rvServer by ID and returns a
 * binding, or throws a NullPointerException naming rvServer if the layout lacks it.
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

public final class LayoutBuyPhoneServerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvServer;

  public LayoutBuyPhoneServerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvServer) {
    this.rootView = rootView;
    this.rvServer = rvServer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyPhoneServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyPhoneServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned view is its root. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_buy_phone_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyPhoneServerBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports rvServer.
    missingId: {
      id = R.id.rvServer;
      RecyclerView rvServer = ViewBindings.findChildViewById(rootView, id);
      if (rvServer == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast happens only after rvServer is found.
      return new LayoutBuyPhoneServerBinding((FrameLayout) rootView, rvServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
