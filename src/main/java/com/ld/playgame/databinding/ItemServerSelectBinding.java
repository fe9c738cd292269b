/*
 * Wraps an inflated server-selection row and exposes its image and three text views as typed
 * fields. Callers get an instance from inflate, which builds the view tree and then hands it to
 * bind, or from bind directly on a tree that is already inflated. bind resolves every child id
 * once, so later code reads fields instead of repeating lookups.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;

public final class ItemServerSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvPingMills;

  @NonNull
  public final TextView tvQueue;

  public ItemServerSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvLine, @NonNull TextView tvPingMills, @NonNull TextView tvQueue) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvLine = tvLine;
    this.tvPingMills = tvPingMills;
    this.tvQueue = tvQueue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below, so it is done at most once, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_server_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerSelectBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so when a lookup returns null the break carries that id to the
    // error below. The four lookups run in a fixed order, and the first missing one ends the
    // search.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvPingMills;
      TextView tvPingMills = ViewBindings.findChildViewById(rootView, id);
      if (tvPingMills == null) {
        break missingId;
      }

      id = R.id.tvQueue;
      TextView tvQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvQueue == null) {
        break missingId;
      }

      return new ItemServerSelectBinding((ConstraintLayout) rootView, ivImage, tvLine,
          tvPingMills, tvQueue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
