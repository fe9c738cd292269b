/*
 * Turns the change-password layout into typed view references: three EditText inputs, a
 * CountdownView, four RLinearLayout rows, three ImageViews, text views and a FrameLayout. inflate
 * inflates R.layout.activity_change_pwd and passes the root to bind. bind checks each child by id
 * in a fixed order and hands the results to the constructor, which keeps them in final fields.
 * getRoot returns the LinearLayout root for the caller to display, and all later access goes
 * through the fields.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.CountdownView;
import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView confirmPasswordShowImage;

  @NonNull
  public final RLinearLayout confirmPasswordLayout;

  @NonNull
  public final RLinearLayout emailLayout;

  @NonNull
  public final RLinearLayout newPasswordLayout;

  @NonNull
  public final RTextView saveButton;

  /**
   * Typed as the project's CountdownView, so the view under R.id.btnGetCode must be that class.
   * bind only requires that it exists and does not touch its state.
   */
  @NonNull
  public final CountdownView getCodeButton;

  @NonNull
  public final EditText passwordInput;

  /**
   * Held as a plain FrameLayout found under R.id.flTopBar, not as a nested binding.
   */
  @NonNull
  public final FrameLayout topBarLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView passwordShowImage;

  @NonNull
  public final RLinearLayout verifyCodeLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Sixteen parameters come in an order unlike the field declarations, with several of the same
   * type: four RLinearLayout, three EditText and three ImageView. bind must pass them in exactly
   * this order, because a swap among same-typed parameters still compiles.
   */
  public ActivityChangePwdBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView getCodeButton, @NonNull EditText codeInput,
      @NonNull EditText confirmPasswordInput, @NonNull TextView emailText,
      @NonNull FrameLayout topBarLayout, @NonNull ImageView backImage,
      @NonNull ImageView confirmPasswordShowImage, @NonNull ImageView passwordShowImage,
      @NonNull RLinearLayout confirmPasswordLayout, @NonNull RLinearLayout emailLayout,
      @NonNull RLinearLayout newPasswordLayout, @NonNull RLinearLayout verifyCodeLayout,
      @NonNull EditText passwordInput, @NonNull TextView titleText,
      @NonNull RTextView saveButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.backImage = backImage;
    this.confirmPasswordShowImage = confirmPasswordShowImage;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.emailLayout = emailLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.saveButton = saveButton;
    this.getCodeButton = getCodeButton;
    this.passwordInput = passwordInput;
    this.topBarLayout = topBarLayout;
    this.emailText = emailText;
    this.passwordShowImage = passwordShowImage;
    this.verifyCodeLayout = verifyCodeLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent,
    // which is what bind needs. Attachment is then done by addView, requiring a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Fifteen lookups run in the order below. A break skips the return and leaves id naming the
    // view that was absent.
    missingId: {
      id = R.id.btnGetCode;
      // The generic lookup is cast on assignment, so a view that exists under btnGetCode but is
      // not a CountdownView throws ClassCastException here instead of reaching the missing-view
      // message.
      CountdownView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.code;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.confirm_pwd;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.flTopBar;
      FrameLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_confirm_pwd_show;
      ImageView confirmPasswordShowImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordShowImage == null) {
        break missingId;
      }

      id = R.id.iv_pwd_show;
      ImageView passwordShowImage = ViewBindings.findChildViewById(rootView, id);
      if (passwordShowImage == null) {
        break missingId;
      }

      id = R.id.llConfirmNewPassword;
      RLinearLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.llEmail;
      RLinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.llNewPassword;
      RLinearLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.llVerifyCode;
      RLinearLayout verifyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeLayout == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSave;
      RTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast, and the arguments follow the constructor's
      // parameter list position by position.
      return new ActivityChangePwdBinding((LinearLayout) rootView, getCodeButton, codeInput,
          confirmPasswordInput, emailText, topBarLayout, backImage, confirmPasswordShowImage,
          passwordShowImage, confirmPasswordLayout, emailLayout, newPasswordLayout,
          verifyCodeLayout, passwordInput, titleText, saveButton);
    }
    // If both llEmail and pwd were absent, only llEmail is reported, because it is looked up
    // first; the message then ends in id/llEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
