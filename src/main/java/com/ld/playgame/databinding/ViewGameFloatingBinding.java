/*
 * Holds typed references to the icon, background image and number label of the view_game_floating
 * layout, whose root is a FrameLayout. inflate builds the tree and hands it to bind. bind resolves
 * the three ids in order and returns a ready binding or throws.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;

public final class ViewGameFloatingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvNumber;

  public ViewGameFloatingBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivBackground, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivBackground = ivBackground;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the path through bind the same for attached
    // and detached roots. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_game_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameFloatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, ivBackground, tvNumber. The first one that returns null stops the block,
    // and its id is reported below.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ViewGameFloatingBinding((FrameLayout) rootView, icon, ivBackground, tvNumber);
    }
    // Reached only after a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
