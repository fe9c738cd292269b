/*
 * Binds the item_rv_vip_benefit layout, whose root is a ConstraintLayout with an image, a text and
 * an RView, to typed fields. inflate creates the view tree and may attach it to a parent, then
 * calls bind. bind checks the three children in order and throws on the first missing one.
 */
package com.syvitia.android.module_pay.databinding;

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

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RView;

public final class ItemRvVipBenefitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageView ivBenefit;
  @NonNull
  public final TextView tvBenefit;
  @NonNull
  public final RView viewBenefit;

  public ItemRvVipBenefitBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBenefit,
      @NonNull TextView tvBenefit, @NonNull RView viewBenefit) {
    this.root = root;
    this.ivBenefit = ivBenefit;
    this.tvBenefit = tvBenefit;
    this.viewBenefit = viewBenefit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The lookups run in the order ivBenefit, tvBenefit, viewBenefit. If both tvBenefit and
   * viewBenefit are absent, the message names tvBenefit.
   */
  @NonNull
  public static ItemRvVipBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewId.ivBenefit;
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.ViewId.tvBenefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.ViewId.viewBenefit;
      // The result is assigned to RView, so a view with this id of another class causes a
      // ClassCastException rather than the missing-view error.
      RView viewBenefit = ViewBindings.findChildViewById(rootView, id);
      if (viewBenefit == null) {
        break missingId;
      }

      // Every child was found, so only the root cast can still fail here.
      return new ItemRvVipBenefitBinding((ConstraintLayout) rootView, ivBenefit, tvBenefit,
          viewBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRvVipBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvVipBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under the explicit flag below.
    View root = inflater.inflate(R.layout.item_rv_vip_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
