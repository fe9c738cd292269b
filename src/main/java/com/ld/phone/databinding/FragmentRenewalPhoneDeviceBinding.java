/*
 * Binds the fragment_renewal_phone_device layout to three children: a title bar, a RecyclerView
 * and a confirm TextView. Unlike the other two fields, the title bar is exposed as its own
 * CommonTitleBarBinding. bind builds it by locating the title bar's root view and then binding
 * that view in turn.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.databinding.CommonTitleBarBinding;
import com.ld.phone.R;

public final class FragmentRenewalPhoneDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is a nested binding, not a view. Reach the title bar's root and its inner views
   * through it.
   */
  @NonNull
  public final CommonTitleBarBinding tb;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView btnConfirm;

  public FragmentRenewalPhoneDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarBinding tb,
      @NonNull RecyclerView rvDevice,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tb = tb;
    this.rvDevice = rvDevice;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewalPhoneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenewalPhoneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renewal_phone_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewalPhoneDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tb;
      // Looked up as a plain View because only the title bar's root is needed here. The views
      // inside it are resolved by CommonTitleBarBinding.bind, before rvDevice and btnConfirm are
      // checked.
      View tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }
      CommonTitleBarBinding binding_tb = CommonTitleBarBinding.bind(tb);

      id = R.id.rvDevice;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This line is reached only once the title bar binding is built and both remaining lookups
      // found their views.
      return new FragmentRenewalPhoneDeviceBinding((ConstraintLayout) rootView, binding_tb, rvDevice, btnConfirm);
    }
    // If the title bar root, rvDevice or btnConfirm is absent, id holds that view's id, and the
    // message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
