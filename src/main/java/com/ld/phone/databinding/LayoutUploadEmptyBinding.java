/*
 * Wraps a layout_upload_empty tree that has only a LinearLayout root and no child fields. inflate
 * creates it, and bind just checks the root for null and casts it.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ld.phone.R;

public final class LayoutUploadEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutUploadEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_upload_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadEmptyBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only check is a null root, which throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the root to be a LinearLayout; any other view type throws
    // ClassCastException.
    return new LayoutUploadEmptyBinding((LinearLayout) rootView);
  }
}
