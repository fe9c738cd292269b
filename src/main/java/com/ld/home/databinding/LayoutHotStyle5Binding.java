/*
 * Binds layout_hot_style5, which exposes only its RConstraintLayout root, so bind does no child
 * lookups and just casts the view after a null check. Both inflate overloads end in bind.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.home.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class LayoutHotStyle5Binding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  public LayoutHotStyle5Binding(@NonNull RConstraintLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutHotStyle5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotStyle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the layout root is returned; it is added to parent only in
    // the next step.
    View root = inflater.inflate(R.layout.layout_hot_style5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotStyle5Binding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only missing-view guard: a null root fails
    // with the message rootView instead of failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an RConstraintLayout.
    return new LayoutHotStyle5Binding((RConstraintLayout) rootView);
  }
}
