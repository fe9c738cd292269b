/*
 * Inflates the web page layout and binds its loading view, error layout, title bar with back
 * button and title, and web view. bind looks them up in that order and stops at the first missing
 * one, throwing with its resource name. The error layout is found as a plain view and wrapped
 * through its own binding class. Each view is exposed twice, under a named field and a one-letter
 * field.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.R;
import com.ld.common.ui.view.LoadingView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LayoutWebErrorBinding errorLayout;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * Each of b through g is set in the constructor to the same object as the named field above it,
   * in the same order.
   */
  @NonNull
  public final LoadingView b;

  @NonNull
  public final LayoutWebErrorBinding c;

  @NonNull
  public final RelativeLayout d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final WebView g;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView, @NonNull LayoutWebErrorBinding errorLayout, @NonNull RelativeLayout rlTitleBar, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.errorLayout = errorLayout;
    this.rlTitleBar = rlTitleBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.webView = webView;
    this.b = loadingView;
    this.c = errorLayout;
    this.d = rlTitleBar;
    this.e = backButton;
    this.f = titleText;
    this.g = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the layout params come from parent, then adds the root
    // only if asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so the message after the block names exactly the view
    // that was missing.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Looked up as a plain View, since the field holds the binding wrapped around it rather than
      // a view type.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutWebErrorBinding binding_errorLayout = LayoutWebErrorBinding.bind(errorLayout);

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      // The back button and title are found by the ids title_bar_back and title_bar_title, which
      // differ from their field names.
      id = R.id.title_bar_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, loadingView, binding_errorLayout, rlTitleBar, backButton, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
