/*
 * Holds typed references to the views of the new_tool_fragment_main layout so callers can reach
 * them without repeated id lookups. inflate builds the tree from the layout resource and hands its
 * root to bind. bind resolves each child id in a fixed order, keeps the results in locals and
 * calls the constructor only when every one is present. The constructor just stores references, so
 * a binding built by calling it directly skips the checks in bind.
 */
package com.ld.tool.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ld.common.ui.InnerStrokeShapeableImageView;
import com.ld.tool.R;
import com.ld.tool.view.GameCenterView;
import com.ld.tool.view.ToolsAutoClickView;
import com.ld.tool.view.ToolsBannerView;
import com.ld.tool.view.ToolsCloudGameView;
import com.ld.tool.view.ToolsTelriBexView;
import com.ld.tool.view.ToolsGameBoosterView;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the new_tool_fragment_main layout: 26 required child views under a CoordinatorLayout root,
 * all found in bind and never reassigned.
 */
public final class NewToolFragmentMainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final ConstraintLayout signLayout;

  @NonNull
  public final FrameLayout headFrame;

  @NonNull
  public final FrameLayout systemMessageFrame;

  /**
   * Typed as InnerStrokeShapeableImageView, so bind fails with ClassCastException if the view at
   * iv_avatar is a plain ImageView.
   */
  @NonNull
  public final InnerStrokeShapeableImageView avatarImage;

  @NonNull
  public final ImageView toolsRedImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolsAutoClickView toolsAutoClickView;

  @NonNull
  public final ToolsBannerView toolsBannerView;

  @NonNull
  public final ToolsCloudGameView toolsCloudGameView;

  /**
   * This field is found under the id tools_cloud_phone_view in bind. The field name and the id
   * differ, so search the layout by the id when tracing it.
   */
  @NonNull
  public final ToolsTelriBexView toolsTelriBexView;

  @NonNull
  public final ToolsGameBoosterView toolsGameBoosterView;

  @NonNull
  public final TextView tvGetPoints;

  @NonNull
  public final TextView tvLbCount;

  /**
   * This is an RTextView rather than a TextView. The view at tv_login must be of that class, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RTextView tvLogin;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvToolsRedTips;

  @NonNull
  public final TextView tvTopUp;

  /**
   * This is last in the lookup order, so it is bound only if all 25 earlier ids were found.
   */
  @NonNull
  public final GameCenterView viewGameCenter;

  public NewToolFragmentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout moreLayout,
      @NonNull ConstraintLayout signLayout, @NonNull FrameLayout headFrame,
      @NonNull FrameLayout systemMessageFrame, @NonNull InnerStrokeShapeableImageView avatarImage,
      @NonNull ImageView toolsRedImage, @NonNull ImageView vipImage, @NonNull LinearLayout coinLayout,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout pointLayout,
      @NonNull NestedScrollView scrollView, @NonNull ToolsAutoClickView toolsAutoClickView,
      @NonNull ToolsBannerView toolsBannerView, @NonNull ToolsCloudGameView toolsCloudGameView,
      @NonNull ToolsTelriBexView toolsTelriBexView,
      @NonNull ToolsGameBoosterView toolsGameBoosterView, @NonNull TextView tvGetPoints,
      @NonNull TextView tvLbCount, @NonNull RTextView tvLogin, @NonNull TextView tvNickname, @NonNull TextView tvPoint,
      @NonNull TextView tvSignIn, @NonNull TextView tvToolsRedTips, @NonNull TextView tvTopUp,
      @NonNull GameCenterView viewGameCenter) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.moreLayout = moreLayout;
    this.signLayout = signLayout;
    this.headFrame = headFrame;
    this.systemMessageFrame = systemMessageFrame;
    this.avatarImage = avatarImage;
    this.toolsRedImage = toolsRedImage;
    this.vipImage = vipImage;
    this.coinLayout = coinLayout;
    this.infoLayout = infoLayout;
    this.pointLayout = pointLayout;
    this.scrollView = scrollView;
    this.toolsAutoClickView = toolsAutoClickView;
    this.toolsBannerView = toolsBannerView;
    this.toolsCloudGameView = toolsCloudGameView;
    this.toolsTelriBexView = toolsTelriBexView;
    this.toolsGameBoosterView = toolsGameBoosterView;
    this.tvGetPoints = tvGetPoints;
    this.tvLbCount = tvLbCount;
    this.tvLogin = tvLogin;
    this.tvNickname = tvNickname;
    this.tvPoint = tvPoint;
    this.tvSignIn = tvSignIn;
    this.tvToolsRedTips = tvToolsRedTips;
    this.tvTopUp = tvTopUp;
    this.viewGameCenter = viewGameCenter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object bind received, already cast to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static NewToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params, while attaching stays
    // with the addView below. Calling with true and a null parent fails at that addView.
    View root = inflater.inflate(R.layout.new_tool_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through bind, so inflate throws the same missing-view exception as
    // a direct call to bind.
    return bind(root);
  }

  @NonNull
  public static NewToolFragmentMainBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // All 26 ids are required, in this order. The first one not found ends the search, so later
      // missing ids stay unreported until this one is fixed.
      id = R.id.app_bar_layout;
      // Each step sets id first and then searches below rootView. The generic return is cast to
      // the local's type, so an id that is present but holds the wrong class throws
      // ClassCastException instead of the missing-view exception.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clMore;
      ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.cl_sign;
      ConstraintLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.flHead;
      FrameLayout headFrame = ViewBindings.findChildViewById(rootView, id);
      if (headFrame == null) {
        break missingId;
      }

      id = R.id.fl_system_message;
      FrameLayout systemMessageFrame = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      InnerStrokeShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_tools_red;
      ImageView toolsRedImage = ViewBindings.findChildViewById(rootView, id);
      if (toolsRedImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tools_auto_click_view;
      ToolsAutoClickView toolsAutoClickView = ViewBindings.findChildViewById(rootView, id);
      if (toolsAutoClickView == null) {
        break missingId;
      }

      id = R.id.tools_banner_view;
      ToolsBannerView toolsBannerView = ViewBindings.findChildViewById(rootView, id);
      if (toolsBannerView == null) {
        break missingId;
      }

      id = R.id.tools_cloud_game_view;
      ToolsCloudGameView toolsCloudGameView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCloudGameView == null) {
        break missingId;
      }

      id = R.id.tools_cloud_phone_view;
      // The id names a cloud-phone view, while the local and the field are ToolsTelriBexView.
      // Renaming the id in the layout means changing it here as well.
      ToolsTelriBexView toolsTelriBexView = ViewBindings.findChildViewById(rootView, id);
      if (toolsTelriBexView == null) {
        break missingId;
      }

      id = R.id.tools_game_booster_view;
      ToolsGameBoosterView toolsGameBoosterView = ViewBindings.findChildViewById(rootView, id);
      if (toolsGameBoosterView == null) {
        break missingId;
      }

      id = R.id.tv_get_points;
      TextView tvGetPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPoints == null) {
        break missingId;
      }

      id = R.id.tv_lb_count;
      TextView tvLbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLbCount == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_tools_red_tips;
      TextView tvToolsRedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsRedTips == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      TextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      id = R.id.viewGameCenter;
      GameCenterView viewGameCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewGameCenter == null) {
        break missingId;
      }

      // This is reached only when all 26 locals are non-null. The root is cast here, after the
      // lookups, so a missing child is reported before a wrong root type would be.
      return new NewToolFragmentMainBinding((CoordinatorLayout) rootView, appBarLayout, moreLayout,
          signLayout, headFrame, systemMessageFrame, avatarImage, toolsRedImage, vipImage,
          coinLayout, infoLayout, pointLayout, scrollView, toolsAutoClickView, toolsBannerView,
          toolsCloudGameView, toolsTelriBexView, toolsGameBoosterView, tvGetPoints, tvLbCount,
          tvLogin, tvNickname, tvPoint, tvSignIn, tvToolsRedTips, tvTopUp, viewGameCenter);
    }
    // For example, if the layout lacked tv_point, lookups 1 to 21 would pass. The 22nd would
    // return null with id set to R.id.tv_point, and the message would end in id/tv_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
