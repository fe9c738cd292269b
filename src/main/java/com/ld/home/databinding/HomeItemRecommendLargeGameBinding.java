/*
 * Binds home_item_recommend_large_game, a LinearLayout row with a large cover, a SimplePlayerView,
 * an icon, title and description texts, and a TagFlexBoxView. bind looks up these six children in
 * that order and builds the binding only when every one is found. The first absent id ends the
 * search and is named in the thrown NullPointerException. Both inflate overloads reach bind, so
 * any layout used here must keep all six ids and a LinearLayout root.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.ui.view.SimplePlayerView;
import com.ld.common.ui.view.TagFlexBoxView;
import com.ld.home.R;

/**
 * Binds the home_item_recommend_large_game layout. Hand-written in the form of the generated bindings.
 */
public final class HomeItemRecommendLargeGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLargeCover;

  @NonNull
  public final SimplePlayerView playerView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TagFlexBoxView tagView;

  private HomeItemRecommendLargeGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLargeCover, @NonNull SimplePlayerView playerView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TagFlexBoxView tagView) {
    this.rootView = rootView;
    this.ivLargeCover = ivLargeCover;
    this.playerView = playerView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRecommendLargeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRecommendLargeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent, which only
    // supplies layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_recommend_large_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRecommendLargeGameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the first id of the six that was
    // not found.
    missingId: {
      id = R.id.iv_large_cover;
      ImageView ivLargeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeCover == null) {
        break missingId;
      }

      id = R.id.playerView;
      SimplePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TagFlexBoxView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new HomeItemRecommendLargeGameBinding((LinearLayout) rootView, ivLargeCover, playerView, ivIcon, tvTitle, tvDesc, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
