/*
 * Binds layout activity_increase_share_time to its back and icon images, the four text lines for
 * name, tag, OS version and destination uid, the duration picker and the confirm button. inflate
 * builds the tree and passes its root to bind. bind resolves the eight views in the same order as
 * the constructor's parameters. It either returns them with the root in one object or throws for
 * the first one it cannot find, so it never returns an object with a view missing.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class ActivityIncreaseShareTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDeviceTag;

  @NonNull
  public final TextView tvOsVersion;

  @NonNull
  public final TextView tvDestUid;

  /**
   * A plain android NumberPicker; nothing in this binding sets its range or values.
   */
  @NonNull
  public final NumberPicker durationPicker;

  @NonNull
  public final TextView btnConfirm;

  public ActivityIncreaseShareTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvName,
      @NonNull TextView tvDeviceTag,
      @NonNull TextView tvOsVersion,
      @NonNull TextView tvDestUid,
      @NonNull NumberPicker durationPicker,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvDeviceTag = tvDeviceTag;
    this.tvOsVersion = tvOsVersion;
    this.tvDestUid = tvDestUid;
    this.durationPicker = durationPicker;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncreaseShareTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncreaseShareTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's root instead of the
    // parent. When attaching is requested, the root is added to parent below.
    View root = inflater.inflate(R.layout.activity_increase_share_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncreaseShareTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break carries that id to the error path, and later
    // views are not searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tvDestUid;
      TextView tvDestUid = ViewBindings.findChildViewById(rootView, id);
      if (tvDestUid == null) {
        break missingId;
      }

      id = R.id.durationPicker;
      NumberPicker durationPicker = ViewBindings.findChildViewById(rootView, id);
      if (durationPicker == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Arguments follow the lookup order. The root is cast to ConstraintLayout, which fails if
      // the layout's root element is another type.
      return new ActivityIncreaseShareTimeBinding((ConstraintLayout) rootView, ivBack, ivIcon, tvName, tvDeviceTag, tvOsVersion, tvDestUid, durationPicker, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException names the missing view, for example one ending in
    // id/durationPicker if every view before it was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
