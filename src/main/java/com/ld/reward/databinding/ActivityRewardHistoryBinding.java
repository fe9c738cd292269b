/*
 * Binds the activity_reward_history layout: a LinearLayoutCompat root holding a top bar, a
 * MagicIndicator and a ViewPager2. inflate creates the tree, and bind checks that each of the
 * three children exists. bind then packs them with the root into one holder whose fields are
 * final.
 */
package com.ld.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.common.ui.bar.TopBarLayout;
import com.ld.reward.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRewardHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MagicIndicator homePagerIndicator;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Fields are assigned as given, with no checks. bind is the path that guarantees none of them is
   * null.
   */
  public ActivityRewardHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MagicIndicator homePagerIndicator, @NonNull TopBarLayout topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.homePagerIndicator = homePagerIndicator;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the root is added to parent right after,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_reward_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The indicator, top bar and pager are looked up in that order. id holds the id of the latest
    // lookup, so a null result can be reported by name after the break.
    missingId: {
      id = R.id.homePagerIndicator;
      MagicIndicator homePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homePagerIndicator == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayoutCompat; otherwise a
      // ClassCastException is thrown here, after all three lookups passed.
      return new ActivityRewardHistoryBinding((LinearLayoutCompat) rootView, homePagerIndicator,
          topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
