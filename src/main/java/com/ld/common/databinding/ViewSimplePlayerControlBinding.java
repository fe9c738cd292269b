/*
 * Binds the player control layout, whose ConstraintLayout root holds a buffering animation, cover,
 * mute and play images, a linear progress bar and a blur view. inflate creates the layout,
 * optionally attaches it, and hands the root to bind, which finds each child by ID and throws if
 * any is absent. Callers then reach the controls through the public final fields.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ld.common.R;
import com.ruffian.library.widget.RView;

public final class ViewSimplePlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root: bind passes the cast rootView for both.
   */
  @NonNull
  public final ConstraintLayout controllerRoot;

  @NonNull
  public final LottieAnimationView ivBuffering;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RView viewBlur;

  public ViewSimplePlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controllerRoot, @NonNull LottieAnimationView ivBuffering,
      @NonNull ImageView ivCover, @NonNull ImageView ivMute, @NonNull ImageView ivPlay,
      @NonNull LinearProgressIndicator progressBar, @NonNull RView viewBlur) {
    this.root = rootView;
    this.controllerRoot = controllerRoot;
    this.ivBuffering = ivBuffering;
    this.ivCover = ivCover;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.progressBar = progressBar;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSimplePlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimplePlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply while the view stays
    // unattached; a true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_simple_player_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimplePlayerControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException before any lookup if the root view is not a
      // ConstraintLayout.
      ConstraintLayout controllerRoot = (ConstraintLayout) rootView;

      // Lookups run in field order and id is reassigned before each, so on a failed lookup it
      // still holds the ID searched; a layout lacking iv_mute yields "Missing required view with
      // ID: " plus that resource name.
      id = R.id.iv_buffering;
      LottieAnimationView ivBuffering = ViewBindings.findChildViewById(rootView, id);
      if (ivBuffering == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_blur;
      RView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      return new ViewSimplePlayerControlBinding((ConstraintLayout) rootView, controllerRoot,
          ivBuffering, ivCover, ivMute, ivPlay, progressBar, viewBlur);
    }
    // getResourceName gives the full package:type/entry name of the ID that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
