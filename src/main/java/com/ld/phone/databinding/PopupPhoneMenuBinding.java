/*
 * Wraps a popup_phone_menu tree: a LinearLayout root with four TextViews, tvMyDevices,
 * tvFriendsDevices, shareItem and transferItem. inflate builds the tree and passes it to bind.
 * bind requires all four IDs and throws with the first missing one's resource name, so a binding
 * it returns never holds a null view. The fields are final and public and are set once in the
 * constructor.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class PopupPhoneMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMyDevices;

  @NonNull
  public final TextView tvFriendsDevices;

  @NonNull
  public final TextView shareItem;

  @NonNull
  public final TextView transferItem;

  /**
   * The constructor is public and does no checking. Building a binding directly skips the lookups
   * that bind performs.
   */
  public PopupPhoneMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMyDevices,
      @NonNull TextView tvFriendsDevices,
      @NonNull TextView shareItem,
      @NonNull TextView transferItem) {
    this.rootView = rootView;
    this.tvMyDevices = tvMyDevices;
    this.tvFriendsDevices = tvFriendsDevices;
    this.shareItem = shareItem;
    this.transferItem = transferItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPhoneMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPhoneMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the menu's own LinearLayout because attach is false. addView handles
    // attachment only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_phone_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPhoneMenuBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in constructor order. Breaking out leaves id on the failing view, so
    // tvMyDevices is reported before the other three if several are missing.
    missingId: {
      id = R.id.tvMyDevices;
      TextView tvMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevices == null) {
        break missingId;
      }

      id = R.id.tvFriendsDevices;
      TextView tvFriendsDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsDevices == null) {
        break missingId;
      }

      id = R.id.shareItem;
      TextView shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.transferItem;
      TextView transferItem = ViewBindings.findChildViewById(rootView, id);
      if (transferItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the four TextViews are found.
      return new PopupPhoneMenuBinding((LinearLayout) rootView, tvMyDevices, tvFriendsDevices, shareItem, transferItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
