/*
 * Binds the views of the activity_game_loading_landscape layout to fields. It follows the same
 * path as the other bindings: inflate builds the tree, and bind looks up five required children by
 * id, stops at the first missing one, and passes the root and those children to the constructor.
 * Besides being inflated on its own, bind is applied to an included copy of this layout by
 * ActivityYunGameControlBinding; there rootView is the include's root, not a whole screen.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityGameLoadingLandscapeBinding implements ViewBinding {
  /**
   * Same object as contentLayout, since both come from casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivGameAvatar;

  @NonNull
  public final RImageView ivGuide;

  @NonNull
  public final RLinearLayout llService;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final RTextView tvService;

  public ActivityGameLoadingLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView ivGameAvatar, @NonNull RImageView ivGuide,
      @NonNull RLinearLayout llService, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tvPercent, @NonNull RTextView tvService) {
    this.rootView = rootView;
    this.ivGameAvatar = ivGameAvatar;
    this.ivGuide = ivGuide;
    this.llService = llService;
    this.contentLayout = contentLayout;
    this.tvPercent = tvPercent;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameLoadingLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameLoadingLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_game_loading_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameLoadingLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivGameAvatar;
      RImageView ivGameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGameAvatar == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      RImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.llService;
      RLinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      // This cast runs between lookups, after llService was found. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvService;
      RTextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new ActivityGameLoadingLandscapeBinding((ConstraintLayout) rootView, ivGameAvatar,
          ivGuide, llService, contentLayout, tvPercent, tvService);
    }
    // id still holds the failed lookup, so the message names it; for example, R.id.tvPercent if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
