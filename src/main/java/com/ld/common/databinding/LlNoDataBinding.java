/*
 * Binds ll_no_data, whose root LinearLayout is itself the empty-state view, so rootView and
 * llEmptyView are one object. No child views are looked up, so bind has no missing-id case.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ld.common.R;

public final class LlNoDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final LinearLayout llEmptyView;

  private LlNoDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmptyView) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ll_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlNoDataBinding bind(@NonNull View rootView) {
    // The only check bind makes; a null root fails here with the message "rootView" rather than at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LlNoDataBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
