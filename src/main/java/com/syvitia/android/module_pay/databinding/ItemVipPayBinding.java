/*
 * Binds the item_vip_pay layout, whose outer FrameLayout wraps an inner RConstraintLayout named
 * clRoot that holds the text views, including the RTextView tvDiscount. inflate creates the tree
 * and attaches it only on request before calling bind. bind checks the five children in order and
 * either returns a complete binding or throws on the first missing one. Because root and clRoot
 * are different views, code styling the card must target clRoot rather than root.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemVipPayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;
  /**
   * Found by id among the root's descendants, so it is a separate view from root, which is the
   * FrameLayout.
   */
  @NonNull
  public final RConstraintLayout clRoot;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final RTextView tvDiscount;
  @NonNull
  public final TextView tvOriginalPrice;
  @NonNull
  public final TextView tvTitle;

  public ItemVipPayBinding(@NonNull FrameLayout root, @NonNull RConstraintLayout clRoot,
      @NonNull TextView tvContent, @NonNull RTextView tvDiscount,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvTitle) {
    this.root = root;
    this.clRoot = clRoot;
    this.tvContent = tvContent;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * ViewBindings.findChildViewById skips the root view itself, so clRoot must be a child of the
   * FrameLayout, not the FrameLayout itself.
   */
  @NonNull
  public static ItemVipPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewId.clRoot;
      RConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.ViewId.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.ViewId.tvDiscount;
      // Typed as RTextView, so a plain TextView with this id fails with ClassCastException instead
      // of the missing-view message.
      RTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.ViewId.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.ViewId.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so the layout's outermost element must be a FrameLayout.
      return new ItemVipPayBinding((FrameLayout) rootView, clRoot, tvContent, tvDiscount,
          tvOriginalPrice, tvTitle);
    }
    // Only the first missing id in the order clRoot, tvContent, tvDiscount, tvOriginalPrice,
    // tvTitle appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater read the parent's layout params
    // without adding the view.
    View root = inflater.inflate(R.layout.item_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
