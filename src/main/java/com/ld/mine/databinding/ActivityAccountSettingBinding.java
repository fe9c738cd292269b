/*
 * Ties the account-setting layout to typed fields for its top bar, back icon, the email and
 * password rows and their labels, and a title. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each required child by id, fails on the
 * first one absent, and passes the found views to the constructor. Callers reach the whole tree
 * through getRoot and the single views through the public final fields.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RFrameLayout llModifyEmail;

  @NonNull
  public final RFrameLayout llModifyPassword;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvModifyEmail;

  @NonNull
  public final TextView tvModifyPassword;

  /**
   * The constructor stores the references as given and checks nothing; bind only ever passes views
   * it has found, so code that calls the constructor directly must supply non-null views too.
   */
  public ActivityAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBar, @NonNull ImageView ivBack,
      @NonNull RFrameLayout llModifyEmail, @NonNull RFrameLayout llModifyPassword,
      @NonNull TextView title, @NonNull TextView tvModifyEmail,
      @NonNull TextView tvModifyPassword) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.llModifyEmail = llModifyEmail;
    this.llModifyPassword = llModifyPassword;
    this.title = title;
    this.tvModifyEmail = tvModifyEmail;
    this.tvModifyPassword = tvModifyPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards still uses the parent to
    // build the root's layout params, and it returns the layout's own root rather than the parent.
    // The parent must be non-null whenever attachToParent is true, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Each step sets id before searching, so when a check fails, id still holds the missing view's
    // id when the break leaves the labeled block. The method returns from inside the block only
    // when all seven views are found.
    missingId: {
      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llModifyEmail;
      RFrameLayout llModifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (llModifyEmail == null) {
        break missingId;
      }

      id = R.id.llModifyPassword;
      RFrameLayout llModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvModifyEmail;
      TextView tvModifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyEmail == null) {
        break missingId;
      }

      id = R.id.tvModifyPassword;
      TextView tvModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPassword == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new ActivityAccountSettingBinding((ConstraintLayout) rootView, clTopBar, ivBack,
          llModifyEmail, llModifyPassword, title, tvModifyEmail, tvModifyPassword);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
