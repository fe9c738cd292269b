/*
 * Binds tools_cloud_game_view: a LinearLayout root with seven TextViews and a RecyclerView, stored
 * in single-letter fields. bind resolves eight ids in a fixed order, breaking to a single error
 * path on the first null, and constructs the instance only when every one is present. inflate
 * creates the tree and delegates to bind.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.tool.R;

/**
 * Binds the tools_cloud_game_view layout. Hand-written in the form of the generated bindings.
 */
public final class ToolsCloudGameViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields map to ids as follows: k is tv_remain_title, i is tv_remain_hour, c is
   * tv_remain_colon1, l is tv_remain_minute, d is tv_remain_colon2, m is tv_remain_second, j is
   * tv_remain_unit, and g is rv_recent_games. The letters follow no order, so go by these ids when
   * changing one.
   */
  @NonNull
  public final TextView k;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView j;

  @NonNull
  public final RecyclerView g;

  /**
   * Parameters run in lookup order (k, i, c, l, d, m, j, g), not alphabetically. bind must pass
   * them in exactly this sequence, because seven share the TextView type and a swap would still
   * compile.
   */
  private ToolsCloudGameViewBinding(@NonNull LinearLayout rootView, @NonNull TextView k, @NonNull TextView i, @NonNull TextView c, @NonNull TextView l, @NonNull TextView d, @NonNull TextView m, @NonNull TextView j, @NonNull RecyclerView g) {
    this.rootView = rootView;
    this.k = k;
    this.i = i;
    this.c = c;
    this.l = l;
    this.d = d;
    this.m = m;
    this.j = j;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsCloudGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsCloudGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the LinearLayout root that bind casts; the
    // optional attach happens afterwards.
    View root = inflater.inflate(R.layout.tools_cloud_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsCloudGameViewBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups, a layout lacking both tv_remain_minute and rv_recent_games reports
    // tv_remain_minute, the earlier of the two.
    missingId: {
      id = R.id.tv_remain_title;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tv_remain_hour;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.tv_remain_colon1;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tv_remain_minute;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tv_remain_colon2;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_remain_second;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.tv_remain_unit;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.rv_recent_games;
      RecyclerView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      return new ToolsCloudGameViewBinding((LinearLayout) rootView, k, i, c, l, d, m, j, g);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
