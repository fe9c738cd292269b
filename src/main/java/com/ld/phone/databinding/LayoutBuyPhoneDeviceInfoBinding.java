/*
 * Wraps a layout_buy_phone_device_info tree: a LinearLayout root and six children, among them two
 * RecyclerViews, a ConstraintLayout and two TextViews. inflate creates the tree from the layout,
 * then calls bind. bind checks the children one by one and builds the binding only when all six
 * are present; otherwise it throws, naming the first missing ID. All fields are final and set once
 * by the constructor.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class LayoutBuyPhoneDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RecyclerView rvPhoneHeader;

  @NonNull
  public final ConstraintLayout clParameterInfo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RecyclerView rvGamesSupport;

  public LayoutBuyPhoneDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBg,
      @NonNull TextView tvName,
      @NonNull RecyclerView rvPhoneHeader,
      @NonNull ConstraintLayout clParameterInfo,
      @NonNull TextView tvTip,
      @NonNull RecyclerView rvGamesSupport) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvName = tvName;
    this.rvPhoneHeader = rvPhoneHeader;
    this.clParameterInfo = clParameterInfo;
    this.tvTip = tvTip;
    this.rvGamesSupport = rvGamesSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyPhoneDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so it never attaches and the root's layout_ attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyPhoneDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the layout root itself, which is what bind must receive.
    // Attaching is a separate addView, so a null parent together with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.layout_buy_phone_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyPhoneDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each missing view jump to one shared error path. Six lookups run in
    // constructor order.
    missingId: {
      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.rvPhoneHeader;
      // findChildViewById's result is cast to the variable's type at this assignment. A view under
      // rvPhoneHeader that is not a RecyclerView therefore throws ClassCastException here, not in
      // the null check.
      RecyclerView rvPhoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneHeader == null) {
        break missingId;
      }

      id = R.id.clParameterInfo;
      ConstraintLayout clParameterInfo = ViewBindings.findChildViewById(rootView, id);
      if (clParameterInfo == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.rvGamesSupport;
      RecyclerView rvGamesSupport = ViewBindings.findChildViewById(rootView, id);
      if (rvGamesSupport == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws. The argument order matches the
      // constructor's parameters.
      return new LayoutBuyPhoneDeviceInfoBinding((LinearLayout) rootView, llBg, tvName, rvPhoneHeader, clParameterInfo, tvTip, rvGamesSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
