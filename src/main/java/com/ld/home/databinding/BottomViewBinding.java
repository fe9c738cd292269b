/*
 * Binds the bottom_view layout, which exposes only its FrameLayout root, so bind performs no child
 * lookups and just checks and casts the root.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.home.R;

public final class BottomViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public BottomViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view to parent only when attachToParent is true, which needs a
   * non-null parent.
   */
  @NonNull
  public static BottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static BottomViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup would otherwise touch rootView; a root that is not a
    // FrameLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BottomViewBinding((FrameLayout) rootView);
  }
}
