/*
 * Binds home_fragment_recommend. The root PageRefreshLayout serves as both getRoot and
 * refreshLayout, and rv_recommend is the only child looked up. inflate passes the inflated root to
 * bind. If the list is absent, bind throws a NullPointerException naming rv_recommend.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.brv.PageRefreshLayout;
import com.ld.home.R;

/**
 * Binds the home_fragment_recommend layout. Hand-written in the form of the generated bindings.
 */
public final class HomeFragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  /**
   * Not looked up: bind passes the root for this field, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecommend;

  private HomeFragmentRecommendBinding(@NonNull PageRefreshLayout rootView, @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      // If the root is anything other than a PageRefreshLayout, the cast throws
      // ClassCastException.
      return new HomeFragmentRecommendBinding((PageRefreshLayout) rootView, (PageRefreshLayout) rootView, rvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
