/*
 * Wraps the item_phone_renewal layout in a holder with an RConstraintLayout root and eight child
 * views. Several fields are bound to IDs whose names differ from the field names, and bind's
 * lookup sequence is the only place that pairs them. bind returns the holder once every lookup
 * succeeds and otherwise throws with the name of the first ID not found.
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

public final class ItemPhoneRenewalBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneID;

  @NonNull
  public final TextView tvAreaValue;

  @NonNull
  public final TextView tvOSValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivTag;

  /**
   * The argument order in bind must follow this parameter order. The five TextView and three
   * ImageView parameters could be swapped among themselves without a compile error.
   */
  public ItemPhoneRenewalBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvPhoneName,
      @NonNull TextView tvPhoneID,
      @NonNull TextView tvAreaValue,
      @NonNull TextView tvOSValue,
      @NonNull TextView tvTime,
      @NonNull ImageView ivSelected,
      @NonNull ImageView ivTag) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneID = tvPhoneID;
    this.tvAreaValue = tvAreaValue;
    this.tvOSValue = tvOSValue;
    this.tvTime = tvTime;
    this.ivSelected = ivSelected;
    this.ivTag = ivTag;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_phone_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneRenewalBinding bind(@NonNull View rootView) {
    int id;
    // Fields and the IDs they come from: ivIcon from iv_icon, tvPhoneName from tvPriceName,
    // tvPhoneID from tvDeviceId, tvAreaValue from tvServer, tvOSValue from tv_version, tvTime from
    // tvLeftTime and ivSelected from ivSelect. Only ivTag shares its name with its ID.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvPriceName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvPhoneID = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneID == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaValue == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvOSValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOSValue == null) {
        break missingId;
      }

      id = R.id.tvLeftTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // The cast throws if the layout root is not an RConstraintLayout.
      return new ItemPhoneRenewalBinding((RConstraintLayout) rootView, ivIcon, tvPhoneName, tvPhoneID, tvAreaValue, tvOSValue, tvTime, ivSelected, ivTag);
    }
    // The message gives the ID name, not the field name. For example, if tvServer is absent the
    // message names tvServer, even though the field it feeds is tvAreaValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
