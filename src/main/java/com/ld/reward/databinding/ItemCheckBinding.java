/*
 * Binds the item_check layout to typed fields for an index frame, a coin image, a signed-state
 * image, a coin text and a day text. Its RFrameLayout root is also exposed as rootLayout. inflate
 * creates the tree from the layout resource and passes it to bind. bind looks up five children in
 * a fixed order and stops at the first one that is absent. Each static factory returns a new
 * binding, and nothing is shared between instances.
 */
package com.ld.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.reward.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemCheckBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RFrameLayout flIndex;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivSigned;

  /**
   * Always the same object as rootView, because bind passes the cast root for both constructor
   * parameters.
   */
  @NonNull
  public final RFrameLayout rootLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final RTextView tvDay;

  public ItemCheckBinding(@NonNull RFrameLayout rootView, @NonNull RFrameLayout flIndex,
      @NonNull ImageView ivCoin, @NonNull ImageView ivSigned, @NonNull RFrameLayout rootLayout,
      @NonNull TextView tvCoin, @NonNull RTextView tvDay) {
    this.rootView = rootView;
    this.flIndex = flIndex;
    this.ivCoin = ivCoin;
    this.ivSigned = ivSigned;
    this.rootLayout = rootLayout;
    this.tvCoin = tvCoin;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is attached by calling addView on
   * it.
   */
  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Children are checked in the order flIndex, ivCoin, ivSigned, tvCoin, tvDay. If both ivCoin
    // and tvDay are missing, the block exits at ivCoin with id set to R.id.ivCoin. Only that name
    // is reported, and later IDs are never tried.
    missingId: {
      id = R.id.flIndex;
      RFrameLayout flIndex = ViewBindings.findChildViewById(rootView, id);
      if (flIndex == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivSigned;
      ImageView ivSigned = ViewBindings.findChildViewById(rootView, id);
      if (ivSigned == null) {
        break missingId;
      }

      // The root view itself serves as rootLayout.
      RFrameLayout rootLayout = (RFrameLayout) rootView;

      // The RFrameLayout cast above runs before this lookup, so a root of another type fails with
      // ClassCastException even when tvCoin or tvDay is also missing.
      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvDay;
      RTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // rootLayout is given twice, filling both rootView and rootLayout with the root.
      return new ItemCheckBinding(rootLayout, flIndex, ivCoin, ivSigned,
          rootLayout, tvCoin, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
