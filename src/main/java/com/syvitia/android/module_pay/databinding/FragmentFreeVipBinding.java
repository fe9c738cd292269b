/*
 * Binds the fragment_free_vip layout, which exposes only its RLinearLayout root and no child
 * views. The inflate overloads inflate detached and pass the root to bind. bind only checks for
 * null and casts.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RLinearLayout;

public final class FragmentFreeVipBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  public FragmentFreeVipBinding(@NonNull RLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the RLinearLayout root is returned. It is attached
    // afterwards only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_free_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeVipBinding bind(@NonNull View rootView) {
    // The @NonNull mark is not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter. With no children to look up, this is bind's only
    // check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an RLinearLayout makes this cast throw ClassCastException.
    return new FragmentFreeVipBinding((RLinearLayout) rootView);
  }
}
