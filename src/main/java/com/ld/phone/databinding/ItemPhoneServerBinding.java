/*
 * Wraps the item_phone_server layout in a holder with a ConstraintLayout root and five child
 * views. The inflate overloads build the tree and delegate to bind. bind finds each child by ID in
 * declaration order and builds the holder only when all five exist; otherwise it throws with the
 * name of the first missing ID.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemPhoneServerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView tvServer;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RLinearLayout llServerPing;

  /**
   * Typed as plain View, so bind accepts any view class with the v_ping_dot ID.
   */
  @NonNull
  public final View vPingDot;

  @NonNull
  public final TextView tvPing;

  public ItemPhoneServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView tvServer,
      @NonNull ImageView ivSelect,
      @NonNull RLinearLayout llServerPing,
      @NonNull View vPingDot,
      @NonNull TextView tvPing) {
    this.rootView = rootView;
    this.tvServer = tvServer;
    this.ivSelect = ivSelect;
    this.llServerPing = llServerPing;
    this.vPingDot = vPingDot;
    this.tvPing = tvPing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An unattached inflate keeps the returned view the layout root. Attaching afterwards requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneServerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a break leaves that ID for the message. For example, if
    // llServerPing is missing, tvServer and ivSelect were found and llServerPing is named.
    missingId: {
      id = R.id.tvServer;
      RTextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llServerPing;
      RLinearLayout llServerPing = ViewBindings.findChildViewById(rootView, id);
      if (llServerPing == null) {
        break missingId;
      }

      // The ID is v_ping_dot while the field is vPingDot, so a rename has to update both.
      id = R.id.v_ping_dot;
      View vPingDot = ViewBindings.findChildViewById(rootView, id);
      if (vPingDot == null) {
        break missingId;
      }

      id = R.id.tvPing;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      // The cast throws if the root is not a ConstraintLayout.
      return new ItemPhoneServerBinding((ConstraintLayout) rootView, tvServer, ivSelect, llServerPing, vPingDot, tvPing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
