/*
 * Binds layout_web_error, a LinearLayout holding an error message and a retry control, both
 * TextViews. bind requires tvErrorText and btnRetry and throws naming the first one absent;
 * inflate goes through bind after optionally attaching to the parent. The fields c and d hold the
 * same two views again, so either name reaches the same view.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.R;

public final class LayoutWebErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView retryButton;

  /**
   * Same TextView as errorText; the constructor assigns it from the same argument.
   */
  @NonNull
  public final TextView c;

  /**
   * Same TextView as retryButton.
   */
  @NonNull
  public final TextView d;

  private LayoutWebErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.retryButton = retryButton;
    this.c = errorText;
    this.d = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebErrorBinding bind(@NonNull View rootView) {
    int id;
    // Checked order is tvErrorText, then btnRetry. If only btnRetry is absent, the first lookup
    // passes, id is left at btnRetry, and the message is "Missing required view with ID: "
    // followed by that resource name.
    missingId: {
      id = R.id.tvErrorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutWebErrorBinding((LinearLayout) rootView, errorText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
