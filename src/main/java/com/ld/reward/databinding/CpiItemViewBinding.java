/*
 * Binds the cpi_item_view item: a LinearLayout root with coin and game images, a sub layout and
 * four text views. inflate creates the tree and passes it to bind. bind looks up seven children by
 * id, reuses the root as container, and builds the holder only when all seven are found.
 */
package com.ld.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.reward.R;
import com.ld.smile.widget.LDImageView;

public final class CpiItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 金币图标
   */
  @NonNull
  public final ImageView ldIvCoin;

  /**
   * 游戏图标
   */
  @NonNull
  public final LDImageView ldIvGame;

  /**
   * 内容容器
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Looked up by id ld_ll_sub; bind throws if the layout lacks it.
   */
  @NonNull
  public final LinearLayout ldLlSub;

  /**
   * 金币数量
   */
  @NonNull
  public final TextView ldTvCoin;

  /**
   * Required like the other texts; bind throws if id ld_tv_extra is absent.
   */
  @NonNull
  public final TextView ldTvExtra;

  /**
   * 游戏名称
   */
  @NonNull
  public final TextView ldTvGame;

  /**
   * 状态信息
   */
  @NonNull
  public final TextView ldTvStatus;

  /**
   * References are stored unchecked. Through bind, container and rootView receive the same object,
   * while a direct caller can pass distinct views.
   */
  public CpiItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ldIvCoin,
      @NonNull LDImageView ldIvGame, @NonNull LinearLayout container, @NonNull LinearLayout ldLlSub,
      @NonNull TextView ldTvCoin, @NonNull TextView ldTvExtra, @NonNull TextView ldTvGame,
      @NonNull TextView ldTvStatus) {
    this.rootView = rootView;
    this.ldIvCoin = ldIvCoin;
    this.ldIvGame = ldIvGame;
    this.container = container;
    this.ldLlSub = ldLlSub;
    this.ldTvCoin = ldTvCoin;
    this.ldTvExtra = ldTvExtra;
    this.ldTvGame = ldTvGame;
    this.ldTvStatus = ldTvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpiItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpiItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. Attachment, when requested, is done by addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.cpi_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpiItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run coin icon, game icon, sub layout, then the four texts, and any null breaks out
    // with its id. For example, a layout missing only ld_tv_status fails after six successful
    // lookups.
    missingId: {
      id = R.id.ld_iv_coin;
      ImageView ldIvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ldIvCoin == null) {
        break missingId;
      }

      id = R.id.ld_iv_game;
      LDImageView ldIvGame = ViewBindings.findChildViewById(rootView, id);
      if (ldIvGame == null) {
        break missingId;
      }

      // container is not looked up; it is the root itself, so this cast and the one in the
      // constructor call act on the same view.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ld_ll_sub;
      LinearLayout ldLlSub = ViewBindings.findChildViewById(rootView, id);
      if (ldLlSub == null) {
        break missingId;
      }

      id = R.id.ld_tv_coin;
      TextView ldTvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ldTvCoin == null) {
        break missingId;
      }

      id = R.id.ld_tv_extra;
      TextView ldTvExtra = ViewBindings.findChildViewById(rootView, id);
      if (ldTvExtra == null) {
        break missingId;
      }

      id = R.id.ld_tv_game;
      TextView ldTvGame = ViewBindings.findChildViewById(rootView, id);
      if (ldTvGame == null) {
        break missingId;
      }

      id = R.id.ld_tv_status;
      TextView ldTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (ldTvStatus == null) {
        break missingId;
      }

      return new CpiItemViewBinding((LinearLayout) rootView, ldIvCoin, ldIvGame, container, ldLlSub,
          ldTvCoin, ldTvExtra, ldTvGame, ldTvStatus);
    }
    // Converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
