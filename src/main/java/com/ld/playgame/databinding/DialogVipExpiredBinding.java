/*
 * Exposes the views of the dialog_vip_expired layout, a FrameLayout root with action and exit
 * buttons, title and content texts, and an image field named toVip. Inflation always ends in bind.
 * bind resolves each child by id in a fixed order and builds the binding only when every one is
 * present. Otherwise it throws an exception that names the first missing resource.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RTextView;

public final class DialogVipExpiredBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView action;

  @NonNull
  public final TextView content;

  @NonNull
  public final RTextView exit;

  @NonNull
  public final TextView title;

  /**
   * This field is bound from the resource id to_vip, so the field name and the layout id differ in
   * form, and searches for one will not match the other.
   */
  @NonNull
  public final ImageView toVip;

  public DialogVipExpiredBinding(@NonNull FrameLayout rootView, @NonNull RTextView action,
      @NonNull TextView content, @NonNull RTextView exit, @NonNull TextView title,
      @NonNull ImageView toVip) {
    this.rootView = rootView;
    this.action = action;
    this.content = content;
    this.exit = exit;
    this.title = title;
    this.toVip = toVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached from any parent, with layout params not derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_expired, parent, false);
    // The manual addView keeps the inflate call's return value equal to the layout root, which
    // bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipExpiredBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action;
      RTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exit;
      RTextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The id constant keeps the underscore form from the layout, unlike the camel-case local it
      // fills.
      id = R.id.to_vip;
      ImageView toVip = ViewBindings.findChildViewById(rootView, id);
      if (toVip == null) {
        break missingId;
      }

      // The root must be a FrameLayout; binding a tree from another layout fails here with
      // ClassCastException even if all five ids are found.
      return new DialogVipExpiredBinding((FrameLayout) rootView, action, content, exit, title,
          toVip);
    }
    // If to_vip is the one that is absent, the message reports the resource name to_vip, not the
    // field name toVip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
