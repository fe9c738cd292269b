/*
 * Gives typed access to the views of the rc_item_contact_selectable layout: a contact row
 * container with portrait, select and right-arrow images, the name, a remove text, and a
 * right-side container with its own text. inflate produces the tree and passes its root to bind.
 * bind finds each of the eight children by ID, stopping at the first absent one, and only builds
 * the binding when all are present. The LinearLayout root is kept separately and returned by
 * getRoot.
 */
package io.rong.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class RcItemContactSelectableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerContactItem;

  @NonNull
  public final ImageView ivContactPortrait;

  @NonNull
  public final ImageView ivContactSelect;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * R.id.right_container is also used by RcHeadComponentBinding. Because each search is confined
   * to its own root, the two bindings never pick up each other's view.
   */
  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvRightText;

  private RcItemContactSelectableBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerContactItem, @NonNull ImageView ivContactPortrait,
      @NonNull ImageView ivContactSelect, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout rightContainer, @NonNull TextView tvContactName,
      @NonNull TextView tvRemove, @NonNull TextView tvRightText) {
    this.rootView = rootView;
    this.containerContactItem = containerContactItem;
    this.ivContactPortrait = ivContactPortrait;
    this.ivContactSelect = ivContactSelect;
    this.ivRightArrow = ivRightArrow;
    this.rightContainer = rightContainer;
    this.tvContactName = tvContactName;
    this.tvRemove = tvRemove;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemContactSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemContactSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching to it is done, if requested, by the
    // next step.
    View root = inflater.inflate(R.layout.rc_item_contact_selectable, parent, false);
    // addView is called on parent with no null check, so attachToParent may be true only when a
    // container is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemContactSelectableBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. After a break it holds the first missing ID in the order
    // below, starting with container_contact_item and ending with tv_right_text, and only that one
    // is reported even if several are absent.
    missingId: {
      id = R.id.container_contact_item;
      RelativeLayout containerContactItem = ViewBindings.findChildViewById(rootView, id);
      if (containerContactItem == null) {
        break missingId;
      }

      id = R.id.iv_contact_portrait;
      ImageView ivContactPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPortrait == null) {
        break missingId;
      }

      id = R.id.iv_contact_select;
      ImageView ivContactSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivContactSelect == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new RcItemContactSelectableBinding((LinearLayout) rootView, containerContactItem,
          ivContactPortrait, ivContactSelect, ivRightArrow, rightContainer, tvContactName,
          tvRemove, tvRightText);
    }
    // Converts the saved ID into its resource name so that the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
