package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemRechargeMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final RLinearLayout llRechargeMethod;

  @NonNull
  public final ImageView ivMethodIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivPayMethodSelect;

  private ItemRechargeMethodBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item, @NonNull RLinearLayout llRechargeMethod, @NonNull ImageView ivMethodIcon, @NonNull TextView tvName, @NonNull ImageView ivPayMethodSelect) {
    this.rootView = rootView;
    this.item = item;
    this.llRechargeMethod = llRechargeMethod;
    this.ivMethodIcon = ivMethodIcon;
    this.tvName = tvName;
    this.ivPayMethodSelect = ivPayMethodSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout item = (LinearLayout) rootView;
      id = R.id.llRechargeMethod;
      RLinearLayout llRechargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeMethod == null) {
        break missingId;
      }

      id = R.id.ivMethodIcon;
      ImageView ivMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMethodIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivPayMethodSelect;
      ImageView ivPayMethodSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMethodSelect == null) {
        break missingId;
      }

      return new ItemRechargeMethodBinding((LinearLayout) rootView, item, llRechargeMethod, ivMethodIcon, tvName, ivPayMethodSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
