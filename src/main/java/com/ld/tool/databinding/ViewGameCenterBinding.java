/*
 * Binds view_game_center, a LinearLayout root with two nested LinearLayouts, three TextViews, a
 * FlipStackedItemView, an AppCompatImageView, a LottieAnimationView and a GameCenterTextSwitcher,
 * all kept in single-letter fields. bind looks up nine ids in order, jumps to one error path on
 * the first miss, and passes the results to the private constructor. The inflate overloads only
 * create the tree and call bind.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.ld.tool.R;
import com.ld.tool.view.FlipStackedItemView;
import com.ld.tool.view.GameCenterTextSwitcher;

/**
 * Binds the view_game_center layout. Hand-written in the form of the generated bindings.
 */
public final class ViewGameCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Ids by field: f is ll_game_center, k is tv_game_center_title, e is tv_game_center_more, c is
   * flip_game_icons, d is iv_game_center_icon, h is lottie_downloading, b is
   * ll_game_center_message, i is ts_game_center_message, and j is tv_game_center_empty.
   */
  @NonNull
  public final LinearLayout f;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView e;

  @NonNull
  public final FlipStackedItemView c;

  @NonNull
  public final AppCompatImageView d;

  @NonNull
  public final LottieAnimationView h;

  @NonNull
  public final LinearLayout b;

  @NonNull
  public final GameCenterTextSwitcher i;

  @NonNull
  public final TextView j;

  /**
   * f and b are both LinearLayouts, and k, e and j are all TextViews, so a misordered argument
   * still compiles. The order must match the return statement in bind.
   */
  private ViewGameCenterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout f, @NonNull TextView k, @NonNull TextView e, @NonNull FlipStackedItemView c, @NonNull AppCompatImageView d, @NonNull LottieAnimationView h, @NonNull LinearLayout b, @NonNull GameCenterTextSwitcher i, @NonNull TextView j) {
    this.rootView = rootView;
    this.f = f;
    this.k = k;
    this.e = e;
    this.c = c;
    this.d = d;
    this.h = h;
    this.b = b;
    this.i = i;
    this.j = j;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes produce no LayoutParams, so the caller
    // sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the LinearLayout root. Attaching, when
    // requested, calls addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.view_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run f, k, e, c, d, h, b, i, j, the same order as the fields and constructor
    // arguments, so the first missing id in that sequence is the one reported.
    missingId: {
      id = R.id.ll_game_center;
      LinearLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tv_game_center_title;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.tv_game_center_more;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.flip_game_icons;
      FlipStackedItemView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.iv_game_center_icon;
      AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.lottie_downloading;
      LottieAnimationView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.ll_game_center_message;
      LinearLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ts_game_center_message;
      GameCenterTextSwitcher i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.tv_game_center_empty;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      return new ViewGameCenterBinding((LinearLayout) rootView, f, k, e, c, d, h, b, i, j);
    }
    // Reached only through a break. getResourceName turns the failing id into a name such as
    // <package>:id/lottie_downloading for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
