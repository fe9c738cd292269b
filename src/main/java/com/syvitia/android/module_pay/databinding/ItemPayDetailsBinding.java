/*
 * Holds the views of the item_pay_details layout: an RConstraintLayout root, exposed as both
 * rootLayout and rootAlias, a ConstraintLayout named llPrice and three TextViews. bind casts the
 * root first, then resolves the four children in order. It throws a NullPointerException naming
 * the first missing id. The inflate overloads build the tree and delegate to bind.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemPayDetailsBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final RConstraintLayout rootAlias;

  /**
   * The view with this id must be a ConstraintLayout or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPrice;

  @NonNull
  public final TextView tvCorner;

  @NonNull
  public final TextView tvDollar;

  @NonNull
  public final TextView tvPrice;

  public ItemPayDetailsBinding(@NonNull RConstraintLayout rootLayout,
      @NonNull RConstraintLayout rootAlias, @NonNull ConstraintLayout llPrice,
      @NonNull TextView tvCorner, @NonNull TextView tvDollar, @NonNull TextView tvPrice) {
    this.rootLayout = rootLayout;
    this.rootAlias = rootAlias;
    this.llPrice = llPrice;
    this.tvCorner = tvCorner;
    this.tvDollar = tvDollar;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPayDetailsBinding bind(@NonNull View rootView) {
    // The cast is taken before the lookups, so a root that is not an RConstraintLayout fails here
    // first. The same object later becomes both rootLayout and rootAlias.
    RConstraintLayout rootAlias = (RConstraintLayout) rootView;
    int id;
    // The children are checked as llPrice, tvCorner, tvDollar, then tvPrice. If the search fails
    // at tvDollar, for example, id is left set to tvDollar, and the message below turns it into a
    // resource name.
    missingId: {
      id = R.ViewId.llPrice;
      ConstraintLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.ViewId.tvCorner;
      TextView tvCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.ViewId.tvDollar;
      TextView tvDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.ViewId.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemPayDetailsBinding((RConstraintLayout) rootView, rootAlias, llPrice, tvCorner,
          tvDollar, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout params. addView runs
    // just for attachToParent true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_pay_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
