/*
 * Binds the fragment_renewal_phone layout to seventeen typed child views plus the root. The
 * children are two layout containers, an ImageView, thirteen TextViews and one RecyclerView. As
 * with the other bindings, inflate creates the view tree and delegates to bind. bind looks up
 * every id under the root in a fixed order and throws on the first one that is absent. A binding
 * is only as valid as the tree it was built from, and it holds no other state.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class FragmentRenewalPhoneBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot. bind requires it to be a ConstraintLayout through
   * an unchecked cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Some bound views are containers, such as this ConstraintLayout and layoutRenewDevice. Their
   * children listed here are still looked up from rootView, not from these containers.
   */
  @NonNull
  public final ConstraintLayout layoutDeviceInfo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvOsVersion;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCores;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final TextView tvRom;

  @NonNull
  public final LinearLayout layoutRenewDevice;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCurrencyTip;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRenew;

  /**
   * Thirteen of the parameters are TextViews, so swapping two of them still compiles but binds the
   * wrong views. The argument order in bind must match this list exactly.
   */
  public FragmentRenewalPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDeviceInfo,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceId,
      @NonNull TextView tvExpireTime,
      @NonNull TextView tvOsVersion,
      @NonNull TextView tvArea,
      @NonNull TextView tvCores,
      @NonNull TextView tvRam,
      @NonNull TextView tvRom,
      @NonNull LinearLayout layoutRenewDevice,
      @NonNull RecyclerView rvPrice,
      @NonNull TextView tvBalanceLabel,
      @NonNull TextView tvBalance,
      @NonNull TextView tvCurrencyTip,
      @NonNull TextView tvRecharge,
      @NonNull TextView tvRenew) {
    this.rootView = rootView;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.ivIcon = ivIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceId = tvDeviceId;
    this.tvExpireTime = tvExpireTime;
    this.tvOsVersion = tvOsVersion;
    this.tvArea = tvArea;
    this.tvCores = tvCores;
    this.tvRam = tvRam;
    this.tvRom = tvRom;
    this.layoutRenewDevice = layoutRenewDevice;
    this.rvPrice = rvPrice;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBalance = tvBalance;
    this.tvCurrencyTip = tvCurrencyTip;
    this.tvRecharge = tvRecharge;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewalPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent, so the root neither gets parent layout params nor is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenewalPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root itself.
    // Attachment happens only through the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_renewal_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewalPhoneBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path after the labeled block knows which id was
    // missing.
    int id;
    missingId: {
      id = R.id.layoutDeviceInfo;
      ConstraintLayout layoutDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvOsVersion;
      TextView tvOsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOsVersion == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvCores;
      TextView tvCores = ViewBindings.findChildViewById(rootView, id);
      if (tvCores == null) {
        break missingId;
      }

      // R.id.tvRam is the same constant that FragmentBuyPhoneDeviceBinding uses. Because the
      // lookup is scoped to rootView, it finds only this layout's view with that id.
      id = R.id.tvRam;
      TextView tvRam = ViewBindings.findChildViewById(rootView, id);
      if (tvRam == null) {
        break missingId;
      }

      id = R.id.tvRom;
      TextView tvRom = ViewBindings.findChildViewById(rootView, id);
      if (tvRom == null) {
        break missingId;
      }

      id = R.id.layoutRenewDevice;
      LinearLayout layoutRenewDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutRenewDevice == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tvBalanceLabel;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCurrencyTip;
      TextView tvCurrencyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTip == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      // All seventeen lookups succeeded if control gets here; any null breaks out before this
      // constructor call.
      return new FragmentRenewalPhoneBinding((ConstraintLayout) rootView, layoutDeviceInfo, ivIcon, tvDeviceName, tvDeviceId, tvExpireTime, tvOsVersion, tvArea, tvCores, tvRam, tvRom, layoutRenewDevice, rvPrice, tvBalanceLabel, tvBalance, tvCurrencyTip, tvRecharge, tvRenew);
    }
    // The numeric id is turned into its resource name for the message, for example one ending in
    // id/tvRenew when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
