/*
 * Ties the settings layout, rooted in a LinearLayoutCompat, to typed fields for its twenty-two
 * child views: eight RConstraintLayout rows, three SwitchCompat toggles, image views, plain labels
 * and an RTextView logout label. Both inflate overloads build the tree from the layout resource
 * and pass its root to bind. bind resolves every child by id in turn, stops at the first one
 * missing and throws an exception naming it; otherwise it passes all twenty-two children and the
 * root to the constructor. The binding holds only references, and callers work with the views
 * through the public final fields and getRoot.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RConstraintLayout accountAutofill;

  @NonNull
  public final RConstraintLayout cancelAccount;

  @NonNull
  public final RConstraintLayout clAbout;

  @NonNull
  public final RConstraintLayout clAccountSetting;

  @NonNull
  public final RConstraintLayout clClearCache;

  @NonNull
  public final RConstraintLayout clPhoneScreenLock;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScreenLock;

  @NonNull
  public final RConstraintLayout langurageChange;

  @NonNull
  public final TextView noteSecurePwd;

  @NonNull
  public final RConstraintLayout pwdManager;

  /**
   * Field names keep the capitalization of their ids, so switchFulLScreen and tvFulLScreen pair
   * with ids spelled the same way in the layout.
   */
  @NonNull
  public final SwitchCompat switchFulLScreen;

  @NonNull
  public final SwitchCompat switchKeyboard;

  @NonNull
  public final SwitchCompat switchShowFloat;

  @NonNull
  public final TextView tvFloatButton;

  @NonNull
  public final TextView tvFulLScreen;

  @NonNull
  public final RTextView tvLogout;

  @NonNull
  public final TextView tvScreenLock;

  @NonNull
  public final TextView tvSwitchKeyboard;

  @NonNull
  public final TextView tvVersion;

  /**
   * The parameter order must match the argument order in bind's new call. Many parameters share a
   * type, such as the eight RConstraintLayout rows or the plain TextViews, so swapping two of them
   * would still compile but assign each view to the other's field.
   */
  public ActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RConstraintLayout accountAutofill, @NonNull RConstraintLayout cancelAccount,
      @NonNull RConstraintLayout clAbout, @NonNull RConstraintLayout clAccountSetting,
      @NonNull RConstraintLayout clClearCache, @NonNull RConstraintLayout clPhoneScreenLock,
      @NonNull ConstraintLayout clTopBar, @NonNull ImageView ic, @NonNull ImageView ivBack,
      @NonNull ImageView ivScreenLock, @NonNull RConstraintLayout langurageChange,
      @NonNull TextView noteSecurePwd, @NonNull RConstraintLayout pwdManager,
      @NonNull SwitchCompat switchFulLScreen, @NonNull SwitchCompat switchKeyboard,
      @NonNull SwitchCompat switchShowFloat, @NonNull TextView tvFloatButton,
      @NonNull TextView tvFulLScreen, @NonNull RTextView tvLogout, @NonNull TextView tvScreenLock,
      @NonNull TextView tvSwitchKeyboard, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.accountAutofill = accountAutofill;
    this.cancelAccount = cancelAccount;
    this.clAbout = clAbout;
    this.clAccountSetting = clAccountSetting;
    this.clClearCache = clClearCache;
    this.clPhoneScreenLock = clPhoneScreenLock;
    this.clTopBar = clTopBar;
    this.ic = ic;
    this.ivBack = ivBack;
    this.ivScreenLock = ivScreenLock;
    this.langurageChange = langurageChange;
    this.noteSecurePwd = noteSecurePwd;
    this.pwdManager = pwdManager;
    this.switchFulLScreen = switchFulLScreen;
    this.switchKeyboard = switchKeyboard;
    this.switchShowFloat = switchShowFloat;
    this.tvFloatButton = tvFloatButton;
    this.tvFulLScreen = tvFulLScreen;
    this.tvLogout = tvLogout;
    this.tvScreenLock = tvScreenLock;
    this.tvSwitchKeyboard = tvSwitchKeyboard;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent must be non-null whenever attachToParent is true, since addView is then called on
    // it. Inflating with attach set to false lets the parent supply layout params while bind still
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // The lookups follow the field order. If both clAbout and tvVersion are absent, the block
    // breaks at clAbout, so the message names clAbout and later views are never searched.
    missingId: {
      id = R.id.account_autofill;
      // findChildViewById is generic, so the declared variable type decides the cast. A view in
      // the layout that is not an RConstraintLayout would throw ClassCastException at this
      // assignment instead of reaching the missing-view path. Ids in snake case, such as
      // account_autofill, map to camel-case fields like accountAutofill.
      RConstraintLayout accountAutofill = ViewBindings.findChildViewById(rootView, id);
      if (accountAutofill == null) {
        break missingId;
      }

      id = R.id.cancel_account;
      RConstraintLayout cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.clAbout;
      RConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.clAccountSetting;
      RConstraintLayout clAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (clAccountSetting == null) {
        break missingId;
      }

      id = R.id.clClearCache;
      RConstraintLayout clClearCache = ViewBindings.findChildViewById(rootView, id);
      if (clClearCache == null) {
        break missingId;
      }

      id = R.id.clPhoneScreenLock;
      RConstraintLayout clPhoneScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneScreenLock == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivScreenLock;
      ImageView ivScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenLock == null) {
        break missingId;
      }

      id = R.id.langurage_change;
      RConstraintLayout langurageChange = ViewBindings.findChildViewById(rootView, id);
      if (langurageChange == null) {
        break missingId;
      }

      id = R.id.note_secure_pwd;
      TextView noteSecurePwd = ViewBindings.findChildViewById(rootView, id);
      if (noteSecurePwd == null) {
        break missingId;
      }

      id = R.id.pwd_manager;
      RConstraintLayout pwdManager = ViewBindings.findChildViewById(rootView, id);
      if (pwdManager == null) {
        break missingId;
      }

      id = R.id.switchFulLScreen;
      SwitchCompat switchFulLScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchFulLScreen == null) {
        break missingId;
      }

      id = R.id.switchKeyboard;
      SwitchCompat switchKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (switchKeyboard == null) {
        break missingId;
      }

      id = R.id.switchShowFloat;
      SwitchCompat switchShowFloat = ViewBindings.findChildViewById(rootView, id);
      if (switchShowFloat == null) {
        break missingId;
      }

      id = R.id.tvFloatButton;
      TextView tvFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatButton == null) {
        break missingId;
      }

      id = R.id.tvFulLScreen;
      TextView tvFulLScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvFulLScreen == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      // This lookup expects an RTextView, not a plain TextView, so the view with this id must be
      // of that type or a subclass of it.
      RTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvScreenLock;
      TextView tvScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLock == null) {
        break missingId;
      }

      id = R.id.tvSwitchKeyboard;
      TextView tvSwitchKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchKeyboard == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; a root of any other type
      // throws ClassCastException before the binding is built.
      return new ActivitySettingBinding((LinearLayoutCompat) rootView, accountAutofill, cancelAccount,
          clAbout, clAccountSetting, clClearCache, clPhoneScreenLock, clTopBar, ic, ivBack,
          ivScreenLock, langurageChange, noteSecurePwd, pwdManager, switchFulLScreen, switchKeyboard,
          switchShowFloat, tvFloatButton, tvFulLScreen, tvLogout, tvScreenLock, tvSwitchKeyboard,
          tvVersion);
    }
    // id still holds the value from the failed step, so getResourceName yields that view's full
    // resource name for the message. For example, a missing tvLogout produces a message ending in
    // its own entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
