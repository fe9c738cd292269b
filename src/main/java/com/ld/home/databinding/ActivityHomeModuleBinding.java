/*
 * Binds the activity_home_module layout, whose ConstraintLayout root is the only view it exposes.
 * bind skips id lookups: it casts the root and stores it in both fields, so rootView and rootCopy
 * always refer to the same object.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.home.R;

public final class ActivityHomeModuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootCopy;

  public ActivityHomeModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootCopy) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_home_module, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityHomeModuleBinding bind(@NonNull View rootView) {
    // Checked explicitly because no id lookup runs here that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    ConstraintLayout rootCopy = (ConstraintLayout) rootView;
    return new ActivityHomeModuleBinding(rootCopy, rootCopy);
  }
}
