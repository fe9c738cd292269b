/*
 * Binds a toast layout whose root is itself the RTextView showing the text; inflate creates it and
 * bind wraps the root without any child lookup.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;
import com.ruffian.library.widget.RTextView;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  public final RTextView rootView;

  @NonNull
  public final RTextView tvToast;

  public ViewToastBinding(@NonNull RTextView rootView, @NonNull RTextView tvToast) {
    this.rootView = rootView;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // Since no child ID is searched, bind can fail only here on a null root or at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvToast and rootView end up as the same RTextView.
    RTextView tvToast = (RTextView) rootView;

    return new ViewToastBinding((RTextView) rootView, tvToast);
  }
}
