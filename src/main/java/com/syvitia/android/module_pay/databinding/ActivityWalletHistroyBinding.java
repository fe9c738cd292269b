/*
 * Binds the activity_wallet_histroy layout and exposes its top bar, back image, MagicIndicator and
 * ViewPager2, which sit below a LinearLayoutCompat root. Both inflate overloads lead into bind.
 * bind checks the four ids in a fixed order, throws on the first one it cannot find, and otherwise
 * returns a holder whose final fields never change.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syvitia.android.module_pay.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each public final field refers to a view in a single inflated tree; getRoot returns the top of
 * that tree.
 */
public final class ActivityWalletHistroyBinding implements ViewBinding {

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityWalletHistroyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout topBarLayout, @NonNull ImageView backImage,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.topBarLayout = topBarLayout;
    this.backImage = backImage;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root; when
    // attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_wallet_histroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletHistroyBinding bind(@NonNull View rootView) {
    int id;
    // Control reaches the end of this labeled block only through a break, which leaves id set to
    // the view that was missing.
    missingId: {
      id = R.id.clTopBar;
      ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // A view with this id but of another class fails with ClassCastException at this assignment,
      // not with the missing-view error.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityWalletHistroyBinding((LinearLayoutCompat) rootView, topBarLayout,
          backImage, magicIndicator, viewPager);
    }
    // Example: if viewPager2 is absent, the first three lookups pass, id still holds
    // R.id.viewPager2, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
