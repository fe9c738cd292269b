/*
 * Wraps the item_phone_page layout in a holder that exposes its ConstraintLayout root and eighteen
 * named child views. Callers get a holder either by inflating the layout through one of the two
 * inflate overloads or by passing an already inflated root to bind, which is where all lookups
 * happen. bind resolves the children one by one in declaration order and builds the holder only
 * when every one is present. Otherwise it throws a NullPointerException naming the first absent
 * ID. The fields are final and set once, so the holder reflects the tree as it was at bind time.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class ItemPhonePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneId;

  @NonNull
  public final ImageView ivLendStatus;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llDeviceStatus;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvStatusContent;

  /**
   * Like every field here, this is a fixed reference captured at bind time. Views later removed
   * from or added to the tree are not looked up again.
   */
  @NonNull
  public final ConstraintLayout clExpireSoon;

  @NonNull
  public final TextView tvExpireDay;

  @NonNull
  public final TextView tvExpireHour;

  @NonNull
  public final TextView tvExpireMinute;

  @NonNull
  public final TextView tvRenew;

  /**
   * The parameter order must match the argument order at the end of bind. Most parameters are
   * TextView or ImageView, so a swapped pair would still compile but would wire fields to the
   * wrong views.
   */
  public ItemPhonePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceType,
      @NonNull TextView tvPhoneName,
      @NonNull TextView tvPhoneId,
      @NonNull ImageView ivLendStatus,
      @NonNull TextView tvExpireTime,
      @NonNull ImageView ivRestart,
      @NonNull ImageView ivSetting,
      @NonNull FrameLayout layoutPreview,
      @NonNull ImageView ivPreview,
      @NonNull LinearLayout llDeviceStatus,
      @NonNull ImageView ivStatusIcon,
      @NonNull TextView tvStatusTitle,
      @NonNull TextView tvStatusContent,
      @NonNull ConstraintLayout clExpireSoon,
      @NonNull TextView tvExpireDay,
      @NonNull TextView tvExpireHour,
      @NonNull TextView tvExpireMinute,
      @NonNull TextView tvRenew) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneId = tvPhoneId;
    this.ivLendStatus = ivLendStatus;
    this.tvExpireTime = tvExpireTime;
    this.ivRestart = ivRestart;
    this.ivSetting = ivSetting;
    this.layoutPreview = layoutPreview;
    this.ivPreview = ivPreview;
    this.llDeviceStatus = llDeviceStatus;
    this.ivStatusIcon = ivStatusIcon;
    this.tvStatusTitle = tvStatusTitle;
    this.tvStatusContent = tvStatusContent;
    this.clExpireSoon = clExpireSoon;
    this.tvExpireDay = tvExpireDay;
    this.tvExpireHour = tvExpireHour;
    this.tvExpireMinute = tvExpireMinute;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhonePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of parent. Attaching happens on
    // the next lines and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_phone_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonePageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the next ID into id before searching, so whichever lookup breaks out leaves
    // its own ID behind for the error message.
    missingId: {
      id = R.id.ivDeviceType;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so none of these IDs is matched if it is set only on the root.
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tvPhoneId;
      TextView tvPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneId == null) {
        break missingId;
      }

      id = R.id.ivLendStatus;
      ImageView ivLendStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLendStatus == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.ivRestart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.llDeviceStatus;
      LinearLayout llDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceStatus == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusContent;
      TextView tvStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusContent == null) {
        break missingId;
      }

      // clExpireSoon and the day, hour and minute text views after it are each looked up from the
      // root. Moving them within the layout does not affect binding as long as their IDs stay
      // below the root.
      id = R.id.clExpireSoon;
      ConstraintLayout clExpireSoon = ViewBindings.findChildViewById(rootView, id);
      if (clExpireSoon == null) {
        break missingId;
      }

      id = R.id.tvExpireDay;
      TextView tvExpireDay = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDay == null) {
        break missingId;
      }

      id = R.id.tvExpireHour;
      TextView tvExpireHour = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireHour == null) {
        break missingId;
      }

      id = R.id.tvExpireMinute;
      TextView tvExpireMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireMinute == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast throws if the layout's top
      // element is not a ConstraintLayout.
      return new ItemPhonePageBinding((ConstraintLayout) rootView, ivDeviceType, tvPhoneName, tvPhoneId, ivLendStatus, tvExpireTime, ivRestart, ivSetting, layoutPreview, ivPreview, llDeviceStatus, ivStatusIcon, tvStatusTitle, tvStatusContent, clExpireSoon, tvExpireDay, tvExpireHour, tvExpireMinute, tvRenew);
    }
    // Converts the failed ID to its package:type/entry name, so a missing tvRenew produces a
    // message ending in id/tvRenew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
