/*
 * Binds the item_game_hot_search layout, holding its ConstraintLayout root and four required
 * children: an RImageView, an ImageView and two TextViews. Both inflate overloads create the view
 * tree and pass it to bind. bind looks the children up in a fixed order and either builds the
 * holder or throws, naming the first id not found.
 */
package com.ld.game.databinding;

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

import com.ld.game.R;
import com.ruffian.library.widget.RImageView;

public final class ItemGameHotSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RImageView gameImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView packageNameText;

  private ItemGameHotSearchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RImageView gameImage, @NonNull ImageView icon, @NonNull TextView nameText,
      @NonNull TextView packageNameText) {
    this.rootLayout = rootLayout;
    this.gameImage = gameImage;
    this.icon = icon;
    this.nameText = nameText;
    this.packageNameText = packageNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGameHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; when attachToParent is true the view is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_game_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameHotSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so on a break id names the view that was missing.
    // For example, with gameImg and icon present but name absent, id is R.id.name and package_name
    // is never searched.
    missingId: {
      id = R.id.gameImg;
      RImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemGameHotSearchBinding((ConstraintLayout) rootView, gameImage, icon, nameText,
          packageNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
