/*
 * Wraps the item_phone_parameter layout in a holder with its ConstraintLayout root, an icon image
 * and a name text view. The inflate overloads only build the tree and delegate to bind. bind looks
 * up the two children by ID in that order and throws with the name of the first one it cannot
 * find.
 */
package com.ld.phone.databinding;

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
import com.ld.phone.R;

public final class ItemPhoneParameterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  public ItemPhoneParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameIcon,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root. A true attachToParent
    // then adds the root to parent, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_phone_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneParameterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup so the error path below can name it. For example, it names
      // tvGameName if only the icon was found.
      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout root.
      return new ItemPhoneParameterBinding((ConstraintLayout) rootView, ivGameIcon, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
