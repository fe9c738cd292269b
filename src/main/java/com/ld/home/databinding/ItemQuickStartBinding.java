/*
 * Inflates item_quick_start and keeps references to its ConstraintLayout root, an ImageView and an
 * RImageView. Both inflate overloads funnel into bind. bind finds ivDelete and then ivGame by id
 * and throws, naming the first one absent. The constructor only stores what bind found.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.home.R;
import com.ruffian.library.widget.RImageView;

public final class ItemQuickStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RImageView ivGame;

  public ItemQuickStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RImageView ivGame) {
    this.rootLayout = rootView;
    this.ivDelete = ivDelete;
    this.ivGame = ivGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemQuickStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. The
    // parent, if one is given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.item_quick_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickStartBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the constructor, and the error path reads id. For example, when
    // ivDelete is found but ivGame is not, id still holds R.id.ivGame.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivGame;
      RImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemQuickStartBinding((ConstraintLayout) rootView, ivDelete, ivGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
