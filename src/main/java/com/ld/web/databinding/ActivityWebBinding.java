/*
 * Holds typed references to the views of the activity_web layout under a LinearLayout root: a
 * LoadingView, a title bar holding the title_bar_back image and title_bar_title text, and a
 * WebView. inflate creates the layout and passes the root to bind. bind looks the five views up by
 * id in order and constructs the binding, or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.ld.web.databinding;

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

import com.ld.common.ui.view.LoadingView;
import com.ld.web.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout titleBarLayout, @NonNull ImageView titleBarBack,
      @NonNull TextView titleBarTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.titleBarLayout = titleBarLayout;
    this.titleBarBack = titleBarBack;
    this.titleBarTitle = titleBarTitle;
    this.webView = webView;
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

  /**
   * The parent only supplies layout params to the inflater; the root is added to it by addView
   * only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout when the binding is built, so binding any other root type
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is reassigned before each search so a break reports the view that failed; if
    // title_bar_back is missing, title_bar_title and webView are never searched.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_back;
      ImageView titleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, loadingView, titleBarLayout,
          titleBarBack, titleBarTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
