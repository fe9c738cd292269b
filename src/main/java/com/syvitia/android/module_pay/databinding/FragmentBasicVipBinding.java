/*
 * Binds the fragment_basic_vip layout, whose FrameLayout root holds a single RecyclerView. The
 * inflate overloads inflate detached and then call bind. bind looks up rvVipPackage and either
 * builds the binding or throws a NullPointerException carrying that id's resource name.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;

public final class FragmentBasicVipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound to R.id.rvVipPackage, the only child view this binding checks.
   */
  @NonNull
  public final RecyclerView vipPackageList;

  public FragmentBasicVipBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView vipPackageList) {
    this.rootView = rootView;
    this.vipPackageList = vipPackageList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root itself is returned for bind. An attachToParent
    // of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_basic_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view if it is missing.
    int id;
    // With a single lookup, id can only hold rvVipPackage when the block is left through break.
    missingId: {
      id = R.id.rvVipPackage;
      RecyclerView vipPackageList = ViewBindings.findChildViewById(rootView, id);
      if (vipPackageList == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or it throws ClassCastException.
      return new FragmentBasicVipBinding((FrameLayout) rootView, vipPackageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
