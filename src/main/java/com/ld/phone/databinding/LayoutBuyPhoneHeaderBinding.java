/*
 * Wraps the layout_buy_phone_header tree: a ConstraintLayout root and nine child views, among them
 * a GradientStrokeTextView, several TextViews and a second ConstraintLayout with an ImageView.
 * inflate builds the tree and delegates to bind. bind resolves the nine children in a fixed order
 * and either returns a fully filled binding or throws with the resource name of the first ID it
 * could not find. No state changes after construction.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.ui.view.GradientStrokeTextView;
import com.ld.phone.R;

public final class LayoutBuyPhoneHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as GradientStrokeTextView, so the view under tvName in the layout must be that class or
   * a subclass.
   */
  @NonNull
  public final GradientStrokeTextView tvName;

  @NonNull
  public final TextView tvCore;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final TextView tvRamExtra;

  @NonNull
  public final TextView tvRom;

  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final ImageView ivCheck;

  public LayoutBuyPhoneHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBg,
      @NonNull ImageView ivIcon,
      @NonNull GradientStrokeTextView tvName,
      @NonNull TextView tvCore,
      @NonNull TextView tvRam,
      @NonNull TextView tvRamExtra,
      @NonNull TextView tvRom,
      @NonNull ConstraintLayout clCheck,
      @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvCore = tvCore;
    this.tvRam = tvRam;
    this.tvRamExtra = tvRamExtra;
    this.tvRom = tvRom;
    this.clCheck = clCheck;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyPhoneHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyPhoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the result is the header's own
    // root. addView then attaches it only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_buy_phone_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyPhoneHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups, checked in order. The first null breaks out with id still pointing at that
    // view's ID.
    missingId: {
      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The lookup result is cast to GradientStrokeTextView on assignment. A plain TextView under
      // this ID would raise ClassCastException rather than the missing-view error.
      GradientStrokeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvCore;
      TextView tvCore = ViewBindings.findChildViewById(rootView, id);
      if (tvCore == null) {
        break missingId;
      }

      id = R.id.tvRam;
      TextView tvRam = ViewBindings.findChildViewById(rootView, id);
      if (tvRam == null) {
        break missingId;
      }

      id = R.id.tvRamExtra;
      TextView tvRamExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvRamExtra == null) {
        break missingId;
      }

      id = R.id.tvRom;
      TextView tvRom = ViewBindings.findChildViewById(rootView, id);
      if (tvRom == null) {
        break missingId;
      }

      id = R.id.clCheck;
      ConstraintLayout clCheck = ViewBindings.findChildViewById(rootView, id);
      if (clCheck == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. The arguments follow the constructor's order, from
      // llBg through ivCheck.
      return new LayoutBuyPhoneHeaderBinding((ConstraintLayout) rootView, llBg, ivIcon, tvName, tvCore, tvRam, tvRamExtra, tvRom, clCheck, ivCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
