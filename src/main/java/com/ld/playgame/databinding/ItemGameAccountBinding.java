/*
 * Binds the item_game_account layout. inflate creates the view tree and hands it to bind, which
 * resolves the account text, icon and name children by id and wraps them with the
 * RConstraintLayout root. Lookups run in a fixed order and stop at the first absent child, raising
 * a NullPointerException that names it.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemGameAccountBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  public ItemGameAccountBinding(@NonNull RConstraintLayout rootView,
      @NonNull TextView accountText, @NonNull ImageView iconImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut passes a null parent and never attaches, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. The parent only lends
    // layout params. Attaching, when requested, happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_game_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameAccountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order decides what gets reported. With account present and ic missing, the error names
      // ic and name is never looked up.
      id = R.id_2.account;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id_2.ic;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id_2.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The RConstraintLayout cast runs only after every lookup succeeds, so a wrong root type
      // appears as ClassCastException only when all three children exist.
      return new ItemGameAccountBinding((RConstraintLayout) rootView, accountText, iconImage,
          nameText);
    }
    // This is reached only through a break; id still holds the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
