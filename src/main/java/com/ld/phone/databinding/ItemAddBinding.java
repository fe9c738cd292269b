/*
 * Binds the item_add layout to seven typed child views: a LinearLayout, an ImageView, a
 * FrameLayout and four TextViews. inflate builds the view tree and passes it to bind, or bind
 * takes a root that was already inflated. bind resolves the ids in a fixed order and throws on the
 * first one that is absent, and the finished binding holds only these final references.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class ItemAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutUsing;

  @NonNull
  public final ImageView ivAddPhone;

  @NonNull
  public final TextView btnAddPhone;

  @NonNull
  public final FrameLayout flFreeTrial;

  /**
   * tvRemainHour, tvRemainMinute and tvRemainSecond are three separate TextViews with their own
   * ids. Each must exist in the layout, and each is set independently by whoever uses the binding.
   */
  @NonNull
  public final TextView tvRemainHour;

  @NonNull
  public final TextView tvRemainMinute;

  @NonNull
  public final TextView tvRemainSecond;

  /**
   * Four of the parameters are TextViews and three of them sit next to each other. Swapping them
   * compiles but binds the wrong views, so bind passes them in exactly this order.
   */
  public ItemAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutUsing,
      @NonNull ImageView ivAddPhone,
      @NonNull TextView btnAddPhone,
      @NonNull FrameLayout flFreeTrial,
      @NonNull TextView tvRemainHour,
      @NonNull TextView tvRemainMinute,
      @NonNull TextView tvRemainSecond) {
    this.rootView = rootView;
    this.layoutUsing = layoutUsing;
    this.ivAddPhone = ivAddPhone;
    this.btnAddPhone = btnAddPhone;
    this.flFreeTrial = flFreeTrial;
    this.tvRemainHour = tvRemainHour;
    this.tvRemainMinute = tvRemainMinute;
    this.tvRemainSecond = tvRemainSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one. Passing a parent with
    // attachToParent false gives the root the parent's layout params without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here. The root is added to parent only by the addView
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a failed lookup breaks out of the block, it
    // holds the id that was missing.
    int id;
    missingId: {
      id = R.id.layoutUsing;
      LinearLayout layoutUsing = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsing == null) {
        break missingId;
      }

      id = R.id.ivAddPhone;
      ImageView ivAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhone == null) {
        break missingId;
      }

      id = R.id.btnAddPhone;
      TextView btnAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhone == null) {
        break missingId;
      }

      id = R.id.flFreeTrial;
      FrameLayout flFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (flFreeTrial == null) {
        break missingId;
      }

      id = R.id.tvRemainHour;
      TextView tvRemainHour = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainHour == null) {
        break missingId;
      }

      id = R.id.tvRemainMinute;
      TextView tvRemainMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainMinute == null) {
        break missingId;
      }

      id = R.id.tvRemainSecond;
      TextView tvRemainSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainSecond == null) {
        break missingId;
      }

      // This return is reached only when all seven lookups succeeded. The cast assumes the item
      // root is a ConstraintLayout.
      return new ItemAddBinding((ConstraintLayout) rootView, layoutUsing, ivAddPhone, btnAddPhone, flFreeTrial, tvRemainHour, tvRemainMinute, tvRemainSecond);
    }
    // The numeric id is turned into its resource name, for example one ending in id/flFreeTrial,
    // so the thrown message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
