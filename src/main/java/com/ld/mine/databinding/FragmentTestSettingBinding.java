/*
 * Binds the fragment_test_setting layout. It holds a nested CommonTitleBarBinding for the included
 * titleBar and fifteen views found by id: five TextView and ImageView pairs, a RadioGroup with two
 * RadioButtons, and two more text views. inflate feeds the tree to bind. bind looks up each id in
 * field order and throws on the first one absent with its resource name; otherwise it passes every
 * view to the private constructor.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.databinding.CommonTitleBarBinding;
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentTestSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarBinding titleBar;

  /**
   * Each tv field is followed by an ivCopy ImageView with the same suffix. Both are looked up on
   * their own, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final TextView tvMac;

  @NonNull
  public final ImageView ivCopyMac;

  @NonNull
  public final TextView tvAndroidId;

  @NonNull
  public final ImageView ivCopyAndroidId;

  @NonNull
  public final TextView tvGoogleId;

  @NonNull
  public final ImageView ivCopyGoogleId;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final ImageView ivCopyDeviceId;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final ImageView ivCopyUid;

  @NonNull
  public final RadioGroup rgEnvironment;

  @NonNull
  public final RadioButton rbTest;

  @NonNull
  public final RadioButton rbProduct;

  @NonNull
  public final TextView tvWebDomain;

  @NonNull
  public final RTextView tvWebConfig;

  /**
   * Five TextViews and five ImageViews alternate in this list and share types pairwise. A swapped
   * argument in bind would still compile and would attach an ImageView to the wrong TextView's
   * suffix.
   */
  private FragmentTestSettingBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBarBinding titleBar, @NonNull TextView tvMac, @NonNull ImageView ivCopyMac, @NonNull TextView tvAndroidId, @NonNull ImageView ivCopyAndroidId, @NonNull TextView tvGoogleId, @NonNull ImageView ivCopyGoogleId, @NonNull TextView tvDeviceId, @NonNull ImageView ivCopyDeviceId, @NonNull TextView tvUid, @NonNull ImageView ivCopyUid, @NonNull RadioGroup rgEnvironment, @NonNull RadioButton rbTest, @NonNull RadioButton rbProduct, @NonNull TextView tvWebDomain, @NonNull RTextView tvWebConfig) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvMac = tvMac;
    this.ivCopyMac = ivCopyMac;
    this.tvAndroidId = tvAndroidId;
    this.ivCopyAndroidId = ivCopyAndroidId;
    this.tvGoogleId = tvGoogleId;
    this.ivCopyGoogleId = ivCopyGoogleId;
    this.tvDeviceId = tvDeviceId;
    this.ivCopyDeviceId = ivCopyDeviceId;
    this.tvUid = tvUid;
    this.ivCopyUid = ivCopyUid;
    this.rgEnvironment = rgEnvironment;
    this.rbTest = rbTest;
    this.rbProduct = rbProduct;
    this.tvWebDomain = tvWebDomain;
    this.tvWebConfig = tvWebConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_test_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestSettingBinding bind(@NonNull View rootView) {
    int id;
    // Example: suppose the layout lacks ivCopyUid but has every view before it. bind reaches the
    // ivCopyUid check with id set to R.id.ivCopyUid, the break skips rgEnvironment and everything
    // after it, and the message names ivCopyUid.
    missingId: {
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the included root's presence is checked here. The returned binding is stored in
      // titleBar in place of the view.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.tvMac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.ivCopyMac;
      ImageView ivCopyMac = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyMac == null) {
        break missingId;
      }

      id = R.id.tvAndroidId;
      TextView tvAndroidId = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidId == null) {
        break missingId;
      }

      id = R.id.ivCopyAndroidId;
      ImageView ivCopyAndroidId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyAndroidId == null) {
        break missingId;
      }

      id = R.id.tvGoogleId;
      TextView tvGoogleId = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleId == null) {
        break missingId;
      }

      id = R.id.ivCopyGoogleId;
      ImageView ivCopyGoogleId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyGoogleId == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.ivCopyDeviceId;
      ImageView ivCopyDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyDeviceId == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.ivCopyUid;
      ImageView ivCopyUid = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUid == null) {
        break missingId;
      }

      id = R.id.rgEnvironment;
      RadioGroup rgEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (rgEnvironment == null) {
        break missingId;
      }

      // rbTest and rbProduct are searched from rootView, not from rgEnvironment, so bind does not
      // require them to be inside that group; it only requires each id to resolve under the root.
      id = R.id.rbTest;
      RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      id = R.id.rbProduct;
      RadioButton rbProduct = ViewBindings.findChildViewById(rootView, id);
      if (rbProduct == null) {
        break missingId;
      }

      id = R.id.tvWebDomain;
      TextView tvWebDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvWebDomain == null) {
        break missingId;
      }

      id = R.id.tvWebConfig;
      RTextView tvWebConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvWebConfig == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. The argument order must match the constructor
      // exactly because many arguments share a type.
      return new FragmentTestSettingBinding((LinearLayout) rootView, binding_titleBar, tvMac, ivCopyMac, tvAndroidId, ivCopyAndroidId, tvGoogleId, ivCopyGoogleId, tvDeviceId, ivCopyDeviceId, tvUid, ivCopyUid, rgEnvironment, rbTest, rbProduct, tvWebDomain, tvWebConfig);
    }
    // Converts the int id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
