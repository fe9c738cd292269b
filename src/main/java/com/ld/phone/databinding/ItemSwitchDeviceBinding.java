/*
 * Holds the views of one inflated item_switch_device tree: its RConstraintLayout root and three
 * child views, all in final fields. Callers either call inflate, which inflates the layout and
 * passes the new root to bind, or call bind on a tree that is already inflated. bind finds each
 * child by ID and throws if one is absent, so every instance it returns holds non-null views.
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

public final class ItemSwitchDeviceBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final TextView tvDeviceNote;

  @NonNull
  public final TextView tvType;

  public ItemSwitchDeviceBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivVipLogo,
      @NonNull TextView tvDeviceNote,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivVipLogo = ivVipLogo;
    this.tvDeviceNote = tvDeviceNote;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the call returns the layout root, not the parent. Passing
    // parent still lets layout params be built from it. Attaching is done by hand below, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_switch_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried. A break therefore reports the first missing view, because
    // the lookups run in field order and stop at the first null.
    missingId: {
      id = R.id.ivVipLogo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.tvDeviceNote;
      TextView tvDeviceNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNote == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // If the root is not an RConstraintLayout, this cast throws ClassCastException, and only
      // after all three children were found.
      return new ItemSwitchDeviceBinding((RConstraintLayout) rootView, ivVipLogo, tvDeviceNote, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
