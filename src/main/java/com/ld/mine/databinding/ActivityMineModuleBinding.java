/*
 * Wraps the mine-module layout, whose root is a ConstraintLayout with no children looked up by id.
 * bind therefore does no searching; it only checks the given view for null and casts it.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.mine.R;

public final class ActivityMineModuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  public ActivityMineModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineModuleBinding bind(@NonNull View rootView) {
    // This check is the only guard here, because casting null does not throw. Without it, a null
    // rootView would produce a binding whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root2 is the same object as rootView, so the root field and getRoot() return the same view.
    ConstraintLayout root2 = (ConstraintLayout) rootView;
    return new ActivityMineModuleBinding((ConstraintLayout) rootView, root2);
  }
}
