/*
 * Turns the about-app layout into one object of typed view references. inflate inflates
 * R.layout.activity_about_app, optionally adds the result to a parent, and hands it to bind. bind
 * looks up every required child by id, wraps the included title bar in its own binding, and passes
 * all the views to the constructor, which stores them in final fields. Views are looked up once,
 * so callers read the fields afterwards instead of searching the tree again. getRoot returns the
 * LinearLayout root that a caller would set as content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.databinding.CommonTitleBarBinding;
import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every field is final and assigned only in the constructor, so binding a different view tree
 * means creating a new instance through bind.
 */
public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout agreePrivacyLayout;

  @NonNull
  public final RLinearLayout checkUpdateLayout;

  @NonNull
  public final LinearLayout connectorLayout;

  @NonNull
  public final LinearLayout discordLayout;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivLanguageNext;

  @NonNull
  public final RTextView ivNewVersion;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView tvUserAgree;

  /**
   * Holds a nested binding rather than a View; bind creates it from whatever view carries
   * R.id.titleBar.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  @NonNull
  public final TextView version;

  /**
   * Parameters come in a different order from the field declarations. The call in bind passes
   * arguments in this parameter order, so reordering one side means updating the other.
   */
  public ActivityAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivLanguageNext,
      @NonNull RTextView ivNewVersion, @NonNull LinearLayout agreePrivacyLayout,
      @NonNull RLinearLayout checkUpdateLayout, @NonNull LinearLayout connectorLayout,
      @NonNull LinearLayout discordLayout, @NonNull LinearLayout emailLayout,
      @NonNull CommonTitleBarBinding titleBar, @NonNull TextView emailText,
      @NonNull TextView privacyText, @NonNull TextView tvUserAgree, @NonNull TextView version) {
    this.rootView = rootView;
    this.agreePrivacyLayout = agreePrivacyLayout;
    this.checkUpdateLayout = checkUpdateLayout;
    this.connectorLayout = connectorLayout;
    this.discordLayout = discordLayout;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.ivAppIcon = ivAppIcon;
    this.ivLanguageNext = ivLanguageNext;
    this.ivNewVersion = ivNewVersion;
    this.privacyText = privacyText;
    this.tvUserAgree = tvUserAgree;
    this.titleBar = titleBar;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id still
    // holding the resource that failed. The return is reached only after all thirteen lookups
    // succeed.
    missingId: {
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_language_next;
      ImageView ivLanguageNext = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageNext == null) {
        break missingId;
      }

      id = R.id.ivNewVersion;
      RTextView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.llAgreePrivacy;
      LinearLayout agreePrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreePrivacyLayout == null) {
        break missingId;
      }

      id = R.id.llCheckUpdate;
      RLinearLayout checkUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.ll_connector;
      LinearLayout connectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectorLayout == null) {
        break missingId;
      }

      id = R.id.llDiscord;
      LinearLayout discordLayout = ViewBindings.findChildViewById(rootView, id);
      if (discordLayout == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any checks on the title bar's own children happen inside CommonTitleBarBinding.bind, not
      // in this block.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.tvEmail;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tvUserAgree;
      TextView tvUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgree == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ActivityAboutAppBinding((LinearLayout) rootView, ivAppIcon, ivLanguageNext,
          ivNewVersion, agreePrivacyLayout, checkUpdateLayout, connectorLayout, discordLayout,
          emailLayout, binding_titleBar, emailText, privacyText, tvUserAgree, version);
    }
    // getResourceName gives the package:id/entry form, so a missing version view produces a
    // message ending in id/version. If several views are missing, only the first in lookup order
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
