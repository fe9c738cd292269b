/*
 * Binds tools_view_vip_card, a ConstraintLayout root holding five ImageViews, two TextViews and a
 * ProgressBar, into one immutable object. Each field is set once by the private constructor, which
 * only bind calls, and only after every id in the layout has been found. The inflate overloads
 * produce the view tree and pass it to bind. Calling bind on any other tree works only if that
 * tree has a ConstraintLayout root and all eight ids.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.tool.R;

/**
 * Binds the tools_view_vip_card layout. Hand-written in the form of the generated bindings.
 */
public final class ToolsViewVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivColorIcon;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTNum;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ImageView ivProgressLight;

  /**
   * Five of the parameters are ImageViews, so an argument swap in bind would still compile. The
   * order here must match the call at the end of bind.
   */
  private ToolsViewVipCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCardBg, @NonNull ImageView ivVipIcon, @NonNull ImageView ivVip, @NonNull ImageView ivColorIcon, @NonNull TextView tvLabel, @NonNull TextView tvTNum, @NonNull ProgressBar pbProgress, @NonNull ImageView ivProgressLight) {
    this.rootView = rootView;
    this.ivCardBg = ivCardBg;
    this.ivVipIcon = ivVipIcon;
    this.ivVip = ivVip;
    this.ivColorIcon = ivColorIcon;
    this.tvLabel = tvLabel;
    this.tvTNum = tvTNum;
    this.pbProgress = pbProgress;
    this.ivProgressLight = ivProgressLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsViewVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, nothing attached, and a root
    // without LayoutParams from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsViewVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams for the root. Adding happens separately, so
    // bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.tools_view_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsViewVipCardBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups, each setting id first. On the first null the code leaves the block
    // with id naming that view and skips the rest, so any later missing ids go unreported.
    missingId: {
      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_color_icon;
      ImageView ivColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivColorIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_t_num;
      TextView tvTNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTNum == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.iv_progress_light;
      ImageView ivProgressLight = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressLight == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ToolsViewVipCardBinding((ConstraintLayout) rootView, ivCardBg, ivVipIcon, ivVip, ivColorIcon, tvLabel, tvTNum, pbProgress, ivProgressLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
