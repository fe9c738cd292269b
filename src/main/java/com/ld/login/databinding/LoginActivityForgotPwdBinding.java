/*
 * Binds the login_activity_forgot_pwd layout: a LinearLayout root with a back image, email and
 * code fields, a CountdownView under tvSend, two password EditTexts each paired with an ImageView,
 * and an RTextView confirm button. inflate creates the tree and hands it to bind. bind searches
 * for the ten children in declaration order and builds the binding only once all are present.
 * Callers use the public final fields for the views and getRoot for the whole tree.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.ui.view.CountdownView;
import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityForgotPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivEmailClose;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final CountdownView tvSend;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivPwdVisible;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final ImageView ivNewPwdVisible;

  @NonNull
  public final RTextView btnConfirm;

  private LoginActivityForgotPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etEmail, @NonNull ImageView ivEmailClose, @NonNull EditText etCode, @NonNull CountdownView tvSend, @NonNull EditText etPwd, @NonNull ImageView ivPwdVisible, @NonNull EditText etNewPwd, @NonNull ImageView ivNewPwdVisible, @NonNull RTextView btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etEmail = etEmail;
    this.ivEmailClose = ivEmailClose;
    this.etCode = etCode;
    this.tvSend = tvSend;
    this.etPwd = etPwd;
    this.ivPwdVisible = ivPwdVisible;
    this.etNewPwd = etNewPwd;
    this.ivNewPwdVisible = ivNewPwdVisible;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attachToParent false, and the explicit
    // addView below attaches the root. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.login_activity_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityForgotPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so the first missing view ends the block
    // with id still naming it, and no later lookup runs.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivEmailClose;
      ImageView ivEmailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailClose == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvSend;
      CountdownView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      // ivPwdVisible and ivNewPwdVisible are separate IDs, so each password field gets its own
      // ImageView field.
      id = R.id.ivPwdVisible;
      ImageView ivPwdVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdVisible == null) {
        break missingId;
      }

      id = R.id.etNewPwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.ivNewPwdVisible;
      ImageView ivNewPwdVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPwdVisible == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      RTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The four EditText and four ImageView arguments are interchangeable to the compiler. Their
      // positions alone tie each view to its field, so a reordering here would bind views to the
      // wrong names silently.
      return new LoginActivityForgotPwdBinding((LinearLayout) rootView, ivBack, etEmail, ivEmailClose, etCode, tvSend, etPwd, ivPwdVisible, etNewPwd, ivNewPwdVisible, btnConfirm);
    }
    // This is reached only through a break. getResourceName gives the package-qualified name of
    // the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
