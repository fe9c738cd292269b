/*
 * Gives typed access to the views of the dialog_phone_setting_bottom layout: rows of icons and
 * texts plus a close icon and a copy action. inflate builds the tree and passes its root to bind.
 * bind resolves twenty children by ID in a fixed order and either constructs the binding or throws
 * a NullPointerException naming the first absent ID. The object then only holds these references,
 * and getRoot exposes the top view.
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
import com.ruffian.library.widget.RTextView;

public final class DialogPhoneSettingBottomBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * Most rows pair an icon with a text under matching IDs, such as ivRestart and tvRestart.
   * closeIcon, deviceTypeIcon and phoneNameEditIcon have no text partner here, and copyText,
   * deviceIdText and deviceNameText have no icon.
   */
  @NonNull
  public final ImageView androidVersionIcon;

  @NonNull
  public final ImageView changeDeviceIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView deviceTypeIcon;

  @NonNull
  public final ImageView leftTimeIcon;

  @NonNull
  public final ImageView phoneNameEditIcon;

  @NonNull
  public final ImageView renewalIcon;

  @NonNull
  public final ImageView restartIcon;

  @NonNull
  public final ImageView returnFactorySettingIcon;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final TextView androidVersionText;

  @NonNull
  public final TextView changeDeviceText;

  /**
   * Unlike the other texts this is an RTextView, so the view under tvCopy must be of that class; a
   * plain TextView there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RTextView copyText;

  @NonNull
  public final TextView deviceIdText;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView leftTimeText;

  @NonNull
  public final TextView renewalText;

  @NonNull
  public final TextView restartText;

  @NonNull
  public final TextView returnFactorySettingText;

  @NonNull
  public final TextView serverText;

  /**
   * Assigns fields without checking them, so only bind guarantees none is null.
   */
  public DialogPhoneSettingBottomBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView androidVersionIcon, @NonNull ImageView changeDeviceIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView deviceTypeIcon,
      @NonNull ImageView leftTimeIcon, @NonNull ImageView phoneNameEditIcon,
      @NonNull ImageView renewalIcon, @NonNull ImageView restartIcon,
      @NonNull ImageView returnFactorySettingIcon, @NonNull ImageView serverIcon,
      @NonNull TextView androidVersionText, @NonNull TextView changeDeviceText,
      @NonNull RTextView copyText, @NonNull TextView deviceIdText, @NonNull TextView deviceNameText,
      @NonNull TextView leftTimeText, @NonNull TextView renewalText, @NonNull TextView restartText,
      @NonNull TextView returnFactorySettingText, @NonNull TextView serverText) {
    this.rootView = rootView;
    this.androidVersionIcon = androidVersionIcon;
    this.changeDeviceIcon = changeDeviceIcon;
    this.closeIcon = closeIcon;
    this.deviceTypeIcon = deviceTypeIcon;
    this.leftTimeIcon = leftTimeIcon;
    this.phoneNameEditIcon = phoneNameEditIcon;
    this.renewalIcon = renewalIcon;
    this.restartIcon = restartIcon;
    this.returnFactorySettingIcon = returnFactorySettingIcon;
    this.serverIcon = serverIcon;
    this.androidVersionText = androidVersionText;
    this.changeDeviceText = changeDeviceText;
    this.copyText = copyText;
    this.deviceIdText = deviceIdText;
    this.deviceNameText = deviceNameText;
    this.leftTimeText = leftTimeText;
    this.renewalText = renewalText;
    this.restartText = restartText;
    this.returnFactorySettingText = returnFactorySettingText;
    this.serverText = serverText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the view unattached and gives the inflater no parent for resolving the root's layout_
   * attributes.
   */
  @NonNull
  public static DialogPhoneSettingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneSettingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root, not the parent. The parent
    // still determines the LayoutParams type, and addView below performs the attachment only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_phone_setting_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneSettingBottomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Twenty lookups run from ivAndroidVersion to tvServer. If tvCopy and tvServer are both
      // missing, the exception names tvCopy, since the block is left at the first failure.
      id = R.id.ivAndroidVersion;
      ImageView androidVersionIcon = ViewBindings.findChildViewById(rootView, id);
      if (androidVersionIcon == null) {
        break missingId;
      }

      id = R.id.ivChangeDevice;
      ImageView changeDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceIcon == null) {
        break missingId;
      }

      // ivClose also appears in dialog_face, but lookups are limited to rootView's descendants, so
      // the same ID in another layout does not interfere.
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivDeviceType;
      ImageView deviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivLeftTime;
      ImageView leftTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoneNameEdit;
      ImageView phoneNameEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneNameEditIcon == null) {
        break missingId;
      }

      id = R.id.ivRenewal;
      ImageView renewalIcon = ViewBindings.findChildViewById(rootView, id);
      if (renewalIcon == null) {
        break missingId;
      }

      id = R.id.ivRestart;
      ImageView restartIcon = ViewBindings.findChildViewById(rootView, id);
      if (restartIcon == null) {
        break missingId;
      }

      id = R.id.ivReturnFactorySetting;
      ImageView returnFactorySettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (returnFactorySettingIcon == null) {
        break missingId;
      }

      id = R.id.ivServer;
      ImageView serverIcon = ViewBindings.findChildViewById(rootView, id);
      if (serverIcon == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      TextView androidVersionText = ViewBindings.findChildViewById(rootView, id);
      if (androidVersionText == null) {
        break missingId;
      }

      id = R.id.tvChangeDevice;
      TextView changeDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceText == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      RTextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView deviceIdText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdText == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.tvLeftTime;
      TextView leftTimeText = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeText == null) {
        break missingId;
      }

      id = R.id.tvRenewal;
      TextView renewalText = ViewBindings.findChildViewById(rootView, id);
      if (renewalText == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      TextView restartText = ViewBindings.findChildViewById(rootView, id);
      if (restartText == null) {
        break missingId;
      }

      id = R.id.tvReturnFactorySetting;
      TextView returnFactorySettingText = ViewBindings.findChildViewById(rootView, id);
      if (returnFactorySettingText == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView serverText = ViewBindings.findChildViewById(rootView, id);
      if (serverText == null) {
        break missingId;
      }

      // Every child has been found; the cast to RConstraintLayout is the last check that can fail.
      return new DialogPhoneSettingBottomBinding((RConstraintLayout) rootView, androidVersionIcon,
          changeDeviceIcon, closeIcon, deviceTypeIcon, leftTimeIcon, phoneNameEditIcon, renewalIcon,
          restartIcon, returnFactorySettingIcon, serverIcon, androidVersionText, changeDeviceText,
          copyText, deviceIdText, deviceNameText, leftTimeText, renewalText, restartText,
          returnFactorySettingText, serverText);
    }
    // Resolves the ID to its resource name so the exception names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type callers see for any missing view, whichever ID it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
