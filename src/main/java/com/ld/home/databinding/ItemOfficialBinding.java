/*
 * Inflates the item_official layout and holds final references to its root, two RImageView
 * children and two TextView children, plus a second reference to the root. Both inflate overloads
 * end in bind, and callers can also call bind directly on a view that is already inflated. bind
 * looks up each child by id in a fixed order and throws on the first one that is absent. The
 * constructor only stores what bind found, so every field comes from the same view tree.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.home.R;
import com.ruffian.library.widget.RImageView;

public final class ItemOfficialBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final RImageView ivBanner;

  @NonNull
  public final LinearLayoutCompat rootContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  public ItemOfficialBinding(@NonNull LinearLayoutCompat rootView, @NonNull RImageView ivAvatar,
      @NonNull RImageView ivBanner, @NonNull LinearLayoutCompat rootContainer,
      @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootLayout = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBanner = ivBanner;
    this.rootContainer = rootContainer;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view, so the inflated root itself is returned and handed to bind.
    View root = inflater.inflate(R.layout.item_official, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then requires a non-null parent; the
      // one-argument inflate passes false and never touches a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the shared error path below. id always holds
    // the last id tried, so the message names the first missing child.
    missingId: {
      id = R.id.ivAvatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      RImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // rootContainer is the root view under a second name, not a looked-up child, so it can never
      // be the missing view. The cast throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      LinearLayoutCompat rootContainer = (LinearLayoutCompat) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemOfficialBinding((LinearLayoutCompat) rootView, ivAvatar, ivBanner, rootContainer,
          tvContent, tvTime);
    }
    // Turns the numeric id into its resource name in package:type/entry form, for example ending
    // in id/tvTime when tvTime was the first lookup to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
