/*
 * Binds the permission_mana_denied layout, whose only child kept by the binding is the RTextView
 * with id empty_rtv_contact. inflate creates the tree and passes its root to bind. bind finds that
 * view and stores it with the root.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.ruffian.library.widget.RTextView;

public final class PermissionManaDeniedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView emptyRtvContact;

  public PermissionManaDeniedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView emptyRtvContact) {
    this.rootView = rootView;
    this.emptyRtvContact = emptyRtvContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionManaDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the root rather than the parent, because attachToRoot is false.
   * Attachment happens afterwards and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PermissionManaDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_mana_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionManaDeniedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // With a single lookup, a break always leaves id equal to R.id.empty_rtv_contact.
    missingId: {
      id = R.id.empty_rtv_contact;
      RTextView emptyRtvContact = ViewBindings.findChildViewById(rootView, id);
      if (emptyRtvContact == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when the
      // child was found.
      return new PermissionManaDeniedBinding((ConstraintLayout) rootView, emptyRtvContact);
    }
    // Turns the id into its resource name, so the message ends in id/empty_rtv_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
