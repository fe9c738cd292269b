/*
 * Binds a player layout that holds a SimplePlayerDecorateView and a media3 PlayerView. inflate
 * adds the layout's children straight into the parent, then bind looks both children up by ID
 * under that parent and stores them with the parent as root.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ld.common.ui.view.SimplePlayerDecorateView;

public final class ViewSimplePlayerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SimplePlayerDecorateView decorateView;

  @NonNull
  public final PlayerView playerView;

  public ViewSimplePlayerBinding(@NonNull View rootView,
      @NonNull SimplePlayerDecorateView decorateView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.decorateView = decorateView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimplePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, a parent is required here, because the layout is inflated into it
    // and the parent itself becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_simple_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSimplePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the exception names the first missing view;
    // decorateView is checked before playerView.
    missingId: {
      id = R.id.decorateView;
      SimplePlayerDecorateView decorateView = ViewBindings.findChildViewById(rootView, id);
      if (decorateView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ViewSimplePlayerBinding(rootView, decorateView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
