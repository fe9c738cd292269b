/*
 * Wraps the item_vip_benefit layout in a holder with typed fields for its benefit image, lock icon
 * and text. inflate builds the tree from the layout resource and defers to bind. bind finds the
 * three children in turn and only then constructs the binding. getRoot hands back the
 * RConstraintLayout at the top of the tree.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemVipBenefitBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout root;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvBenefit;

  private ItemVipBenefitBinding(@NonNull RConstraintLayout root, @NonNull ImageView ivBenefit,
      @NonNull ImageView ivLock, @NonNull TextView tvBenefit) {
    this.root = root;
    this.ivBenefit = ivBenefit;
    this.ivLock = ivLock;
    this.tvBenefit = tvBenefit;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVipBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflation rather than by the inflater. Had the
   * inflater attached the view, it would return the parent, and bind would search the wrong tree.
   */
  @NonNull
  public static ItemVipBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBenefitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivBenefit;
      // findChildViewById searches the views under rootView, not rootView itself. It returns null
      // when nothing matches instead of throwing, which is what drives the break.
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      return new ItemVipBenefitBinding((RConstraintLayout) rootView, ivBenefit, ivLock, tvBenefit);
    }
    // With ivLock missing, id was last set to R.id.ivLock and tvBenefit is never searched, so the
    // message names ivLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
