/*
 * Wraps the fragment_premium_vip layout, whose FrameLayout root must contain one RecyclerView with
 * id rvVipPackage. Both inflate overloads lead into bind, which finds that child, casts the root
 * and returns the holder. If the child is absent, bind throws a NullPointerException that carries
 * the id's resource name.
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

public final class FragmentPremiumVipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvVipPackage;

  public FragmentPremiumVipBinding(@NonNull FrameLayout rootLayout,
      @NonNull RecyclerView rvVipPackage) {
    this.rootLayout = rootLayout;
    this.rvVipPackage = rvVipPackage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPremiumVipBinding bind(@NonNull View rootView) {
    int id;
    // This block has only one lookup, so a break always reports rvVipPackage.
    missingId: {
      id = R.ViewId.rvVipPackage;
      RecyclerView rvVipPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPackage == null) {
        break missingId;
      }

      return new FragmentPremiumVipBinding((FrameLayout) rootView, rvVipPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPremiumVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent, when given, only supplies layout
    // params. Passing attachToParent as true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_premium_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
