/*
 * Binds the tool_fragment_main layout, rooted at a LinearLayout, to three CommonMoreItemView rows
 * and two nested bindings. bind walks five ids in order. For item_game and item_phone it finds the
 * view, passes it straight to the matching nested binding's bind and keeps that binding instead of
 * the view. Any missing id ends the walk with a NullPointerException naming it.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.CommonMoreItemView;
import com.ld.tool.R;

public final class ToolFragmentMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a binding, not a view: the views under item_game are reached through this object.
   */
  @NonNull
  public final ToolLayoutEntranceCloudGameBinding gameLayout;

  @NonNull
  public final CommonMoreItemView imItem;

  @NonNull
  public final CommonMoreItemView messageItem;

  @NonNull
  public final ToolLayoutEntranceTelriBexBinding phoneLayout;

  @NonNull
  public final CommonMoreItemView pointsItem;

  public ToolFragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull ToolLayoutEntranceCloudGameBinding gameLayout, @NonNull CommonMoreItemView imItem,
      @NonNull CommonMoreItemView messageItem, @NonNull ToolLayoutEntranceTelriBexBinding phoneLayout,
      @NonNull CommonMoreItemView pointsItem) {
    this.rootView = rootView;
    this.gameLayout = gameLayout;
    this.imItem = imItem;
    this.messageItem = messageItem;
    this.phoneLayout = phoneLayout;
    this.pointsItem = pointsItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tool_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolFragmentMainBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_game;
      // Found as a plain View, so no cast can fail at this step; the nested bind below receives
      // it.
      View itemGame = ViewBindings.findChildViewById(rootView, id);
      if (itemGame == null) {
        break missingId;
      }
      // This runs before item_im is checked, so anything this nested bind throws surfaces ahead of
      // any later missing id.
      ToolLayoutEntranceCloudGameBinding gameLayout = ToolLayoutEntranceCloudGameBinding.bind(itemGame);

      id = R.id.item_im;
      CommonMoreItemView imItem = ViewBindings.findChildViewById(rootView, id);
      if (imItem == null) {
        break missingId;
      }

      id = R.id.item_message;
      CommonMoreItemView messageItem = ViewBindings.findChildViewById(rootView, id);
      if (messageItem == null) {
        break missingId;
      }

      id = R.id.item_phone;
      View itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }
      // As with item_game, item_points is not looked up until this nested bind returns.
      ToolLayoutEntranceTelriBexBinding phoneLayout = ToolLayoutEntranceTelriBexBinding.bind(itemPhone);

      id = R.id.item_points;
      CommonMoreItemView pointsItem = ViewBindings.findChildViewById(rootView, id);
      if (pointsItem == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all five ids were found.
      return new ToolFragmentMainBinding((LinearLayout) rootView, gameLayout, imItem, messageItem,
          phoneLayout, pointsItem);
    }
    // For example, with item_points absent, the four earlier steps pass, including both nested
    // binds, and the message names item_points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
