/*
 * Maps the fragment_buy_phone_device layout to eleven typed view fields: six TextViews, one
 * RTextView, one ImageView and three RecyclerViews. inflate builds the view tree and hands its
 * root to bind, and bind can also be called directly on a tree inflated elsewhere. bind checks the
 * ids in a fixed order and stops at the first one it does not find. If a layout change drops or
 * renames any of these ids, every bind call throws.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentBuyPhoneDeviceBinding implements ViewBinding {
  /**
   * This is the inflated layout root itself, which getRoot returns. bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvCore;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final TextView tvRamPlus;

  @NonNull
  public final TextView tvRamExtra;

  @NonNull
  public final ImageView ivUpgrade;

  @NonNull
  public final TextView tvRom;

  @NonNull
  public final RecyclerView rvServer;

  @NonNull
  public final RecyclerView rvAndroidVersion;

  @NonNull
  public final RecyclerView rvPrice;

  /**
   * RTextView comes from the com.ruffian widget library. It is looked up the same way as the plain
   * TextViews; only its declared type differs.
   */
  @NonNull
  public final RTextView tvBuy;

  /**
   * The constructor only stores the references as given and does no lookups or checks of its own.
   * Any caller other than bind must therefore pass views from one tree, in this parameter order.
   */
  public FragmentBuyPhoneDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceType,
      @NonNull TextView tvCore,
      @NonNull TextView tvRam,
      @NonNull TextView tvRamPlus,
      @NonNull TextView tvRamExtra,
      @NonNull ImageView ivUpgrade,
      @NonNull TextView tvRom,
      @NonNull RecyclerView rvServer,
      @NonNull RecyclerView rvAndroidVersion,
      @NonNull RecyclerView rvPrice,
      @NonNull RTextView tvBuy) {
    this.rootView = rootView;
    this.tvDeviceType = tvDeviceType;
    this.tvCore = tvCore;
    this.tvRam = tvRam;
    this.tvRamPlus = tvRamPlus;
    this.tvRamExtra = tvRamExtra;
    this.ivUpgrade = ivUpgrade;
    this.tvRom = tvRom;
    this.rvServer = rvServer;
    this.rvAndroidVersion = rvAndroidVersion;
    this.rvPrice = rvPrice;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyPhoneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): the root is created detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPhoneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, while attachToParent is false, gives the root its layout params. Adding
    // it to parent happens separately below, and only when requested, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_buy_phone_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPhoneDeviceBinding bind(@NonNull View rootView) {
    // Each lookup sets id before it searches, so after a failed lookup breaks out of the block, id
    // identifies the missing view for the error message.
    int id;
    missingId: {
      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvCore;
      TextView tvCore = ViewBindings.findChildViewById(rootView, id);
      if (tvCore == null) {
        break missingId;
      }

      id = R.id.tvRam;
      TextView tvRam = ViewBindings.findChildViewById(rootView, id);
      if (tvRam == null) {
        break missingId;
      }

      id = R.id.tvRamPlus;
      TextView tvRamPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvRamPlus == null) {
        break missingId;
      }

      id = R.id.tvRamExtra;
      TextView tvRamExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvRamExtra == null) {
        break missingId;
      }

      id = R.id.ivUpgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.tvRom;
      TextView tvRom = ViewBindings.findChildViewById(rootView, id);
      if (tvRom == null) {
        break missingId;
      }

      id = R.id.rvServer;
      RecyclerView rvServer = ViewBindings.findChildViewById(rootView, id);
      if (rvServer == null) {
        break missingId;
      }

      id = R.id.rvAndroidVersion;
      RecyclerView rvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (rvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      RTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // This return is reached only if all eleven lookups found a view; any failure skips it.
      return new FragmentBuyPhoneDeviceBinding((ConstraintLayout) rootView, tvDeviceType, tvCore, tvRam, tvRamPlus, tvRamExtra, ivUpgrade, tvRom, rvServer, rvAndroidVersion, rvPrice, tvBuy);
    }
    // The numeric id becomes its full resource name, such as one ending in id/rvPrice, so the
    // message names the missing view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
