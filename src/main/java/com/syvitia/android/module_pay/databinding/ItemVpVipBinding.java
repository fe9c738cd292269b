/*
 * Binds the item_vp_vip layout: an RConstraintLayout root with an image and a RecyclerView for
 * benefits. inflate creates the tree, adds it to a parent if asked, and passes the root to bind.
 * bind casts the root first, then requires both children, and throws with the resource name of the
 * first one it cannot find.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemVpVipBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout root;
  /**
   * Refers to the same object as root, since bind passes the one cast root view for both.
   */
  @NonNull
  public final RConstraintLayout rootLayout;
  @NonNull
  public final ImageView ivItemDiamond;
  @NonNull
  public final RecyclerView rvBenefit;

  public ItemVpVipBinding(@NonNull RConstraintLayout root, @NonNull RConstraintLayout rootLayout,
      @NonNull ImageView ivItemDiamond, @NonNull RecyclerView rvBenefit) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.ivItemDiamond = ivItemDiamond;
    this.rvBenefit = rvBenefit;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVpVipBinding bind(@NonNull View rootView) {
    // The root view is also exposed as its own layout field.
    RConstraintLayout layout = (RConstraintLayout) rootView;
    int id;
    missingId: {
      // Lookups run in the order ivItemDiamond, then rvBenefit; when both are absent,
      // ivItemDiamond is reported.
      id = R.ViewId.ivItemDiamond;
      ImageView ivItemDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDiamond == null) {
        break missingId;
      }

      id = R.ViewId.rvBenefit;
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      // The root is cast a second time for the root field; both fields end up holding the same
      // instance.
      return new ItemVpVipBinding((RConstraintLayout) rootView, layout, ivItemDiamond, rvBenefit);
    }
    // Used only after a break, when id holds the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVpVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so attachment depends only on the flag checked next.
    View root = inflater.inflate(R.layout.item_vp_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
