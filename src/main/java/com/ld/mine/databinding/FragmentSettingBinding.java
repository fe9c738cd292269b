/*
 * Gives typed handles on the fragment_setting layout. It holds nineteen views found by id and a
 * CommonTitleBarBinding for the included titleBar, all in public final fields next to the
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and hands it to
 * bind. bind resolves the ids one at a time in field order, leaves the labeled block at the first
 * null, and throws a NullPointerException that names that id. A binding therefore exists only when
 * every view was found.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.databinding.CommonTitleBarBinding;
import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a binding object for the included titleBar layout rather than a View.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  /**
   * clUserInfo and clLockScreenSet are declared as plain LinearLayout, while most rows are
   * RLinearLayout. Each declared type must match the widget in the layout, because the result of
   * findChildViewById is cast to it on assignment.
   */
  @NonNull
  public final LinearLayout clUserInfo;

  @NonNull
  public final RLinearLayout llAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RLinearLayout llNickname;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RLinearLayout llPasswordManagement;

  @NonNull
  public final LinearLayout clLockScreenSet;

  @NonNull
  public final RLinearLayout llScreenLock;

  @NonNull
  public final RLinearLayout llAutoFillAccount;

  /**
   * The lookup assigns this field without a type check. If the layout has a widget other than a
   * SwitchCompat under cbRealKeyboard, bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat cbRealKeyboard;

  @NonNull
  public final RLinearLayout llLanguage;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final RLinearLayout llAutoplay;

  @NonNull
  public final RLinearLayout llClearCache;

  @NonNull
  public final RLinearLayout llFeedback;

  @NonNull
  public final RLinearLayout llAbout;

  @NonNull
  public final RTextView ivNewVersion;

  @NonNull
  public final RLinearLayout llCancelAccount;

  @NonNull
  public final RTextView tvLogout;

  /**
   * The nineteen view parameters are matched by position only, and many share RLinearLayout or
   * TextView. The call at the end of bind must list them in exactly this order, or views would
   * land in the wrong fields without any compile error.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBarBinding titleBar, @NonNull LinearLayout clUserInfo, @NonNull RLinearLayout llAvatar, @NonNull ImageView ivAvatar, @NonNull RLinearLayout llNickname, @NonNull TextView tvNickname, @NonNull RLinearLayout llPasswordManagement, @NonNull LinearLayout clLockScreenSet, @NonNull RLinearLayout llScreenLock, @NonNull RLinearLayout llAutoFillAccount, @NonNull SwitchCompat cbRealKeyboard, @NonNull RLinearLayout llLanguage, @NonNull TextView tvLanguage, @NonNull RLinearLayout llAutoplay, @NonNull RLinearLayout llClearCache, @NonNull RLinearLayout llFeedback, @NonNull RLinearLayout llAbout, @NonNull RTextView ivNewVersion, @NonNull RLinearLayout llCancelAccount, @NonNull RTextView tvLogout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.clUserInfo = clUserInfo;
    this.llAvatar = llAvatar;
    this.ivAvatar = ivAvatar;
    this.llNickname = llNickname;
    this.tvNickname = tvNickname;
    this.llPasswordManagement = llPasswordManagement;
    this.clLockScreenSet = clLockScreenSet;
    this.llScreenLock = llScreenLock;
    this.llAutoFillAccount = llAutoFillAccount;
    this.cbRealKeyboard = cbRealKeyboard;
    this.llLanguage = llLanguage;
    this.tvLanguage = tvLanguage;
    this.llAutoplay = llAutoplay;
    this.llClearCache = llClearCache;
    this.llFeedback = llFeedback;
    this.llAbout = llAbout;
    this.ivNewVersion = ivNewVersion;
    this.llCancelAccount = llCancelAccount;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through because inflating with true would return the parent
    // instead of the layout root. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Example: if llLanguage and tvLogout are both absent, the block is left at the llLanguage
    // check with id still set to R.id.llLanguage. Only llLanguage is named, and tvLogout is never
    // looked up.
    missingId: {
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This is built before any other lookup. If a later id is missing, it is discarded when bind
      // throws.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.clUserInfo;
      LinearLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.llAvatar;
      RLinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llNickname;
      RLinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.llPasswordManagement;
      RLinearLayout llPasswordManagement = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordManagement == null) {
        break missingId;
      }

      id = R.id.clLockScreenSet;
      LinearLayout clLockScreenSet = ViewBindings.findChildViewById(rootView, id);
      if (clLockScreenSet == null) {
        break missingId;
      }

      id = R.id.llScreenLock;
      RLinearLayout llScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (llScreenLock == null) {
        break missingId;
      }

      id = R.id.llAutoFillAccount;
      RLinearLayout llAutoFillAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAutoFillAccount == null) {
        break missingId;
      }

      id = R.id.cbRealKeyboard;
      SwitchCompat cbRealKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (cbRealKeyboard == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      RLinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.llAutoplay;
      RLinearLayout llAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (llAutoplay == null) {
        break missingId;
      }

      id = R.id.llClearCache;
      RLinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      RLinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llAbout;
      RLinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ivNewVersion;
      RTextView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.llCancelAccount;
      RLinearLayout llCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAccount == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      RTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. The argument list must keep the constructor's
      // parameter order.
      return new FragmentSettingBinding((LinearLayout) rootView, binding_titleBar, clUserInfo, llAvatar, ivAvatar, llNickname, tvNickname, llPasswordManagement, clLockScreenSet, llScreenLock, llAutoFillAccount, cbRealKeyboard, llLanguage, tvLanguage, llAutoplay, llClearCache, llFeedback, llAbout, ivNewVersion, llCancelAccount, tvLogout);
    }
    // getResourceName gives a name of the form package:type/entry. It throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
