/*
 * Binds the activity_yun_game_control layout: its direct views go to typed fields, and an included
 * loading layout is wrapped in its own ActivityGameLoadingLandscapeBinding. inflate builds the
 * tree and calls bind. bind checks each required id in turn beneath the root, binds the include as
 * a nested binding, and only then builds the object. Any missing view stops it with a
 * NullPointerException that names the id, and the root is also exposed as contentLayout.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.DragFloatActionButton;
import com.ld.common.ui.view.LimitEditText;
import com.ld.playgame.R;
import com.ld.sdk_api.LdCloudSurfaceView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityYunGameControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetwork;

  @NonNull
  public final ImageView close;

  @NonNull
  public final DragFloatActionButton dragFloatActionButton;

  @NonNull
  public final LimitEditText edit;

  @NonNull
  public final RTextView fillAccount;

  @NonNull
  public final RTextView fillPwd;

  @NonNull
  public final RecyclerView gameAccountList;

  /**
   * A nested binding whose fields cover the included layout's views. Its rootView is the include's
   * root, not this binding's rootView.
   */
  @NonNull
  public final ActivityGameLoadingLandscapeBinding includeLoadingLandscape;

  @NonNull
  public final ImageView ivDelay;

  @NonNull
  public final ImageView ivPing;

  @NonNull
  public final RLinearLayout llVipTips;

  @NonNull
  public final LinearLayoutCompat lyGameAccount;

  /**
   * Same object as rootView; bind sets it from the cast root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final LdCloudSurfaceView videoView;

  /**
   * Does no lookups or checks, so every argument must already be resolved, including the nested
   * binding for the include.
   */
  public ActivityYunGameControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetwork, @NonNull ImageView close,
      @NonNull DragFloatActionButton dragFloatActionButton, @NonNull LimitEditText edit,
      @NonNull RTextView fillAccount, @NonNull RTextView fillPwd,
      @NonNull RecyclerView gameAccountList,
      @NonNull ActivityGameLoadingLandscapeBinding includeLoadingLandscape,
      @NonNull ImageView ivDelay, @NonNull ImageView ivPing, @NonNull RLinearLayout llVipTips,
      @NonNull LinearLayoutCompat lyGameAccount, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tvDelay, @NonNull TextView tvDeviceId, @NonNull TextView tvPing,
      @NonNull TextView tvVipTips, @NonNull LdCloudSurfaceView videoView) {
    this.rootView = rootView;
    this.clNetwork = clNetwork;
    this.close = close;
    this.dragFloatActionButton = dragFloatActionButton;
    this.edit = edit;
    this.fillAccount = fillAccount;
    this.fillPwd = fillPwd;
    this.gameAccountList = gameAccountList;
    this.includeLoadingLandscape = includeLoadingLandscape;
    this.ivDelay = ivDelay;
    this.ivPing = ivPing;
    this.llVipTips = llVipTips;
    this.lyGameAccount = lyGameAccount;
    this.contentLayout = contentLayout;
    this.tvDelay = tvDelay;
    this.tvDeviceId = tvDeviceId;
    this.tvPing = tvPing;
    this.tvVipTips = tvVipTips;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYunGameControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYunGameControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_yun_game_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYunGameControlBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the exception after the labeled block can name the first
    // view that is absent.
    int id;
    missingId: {
      id = R.id.clNetwork;
      ConstraintLayout clNetwork = ViewBindings.findChildViewById(rootView, id);
      if (clNetwork == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dragFloatActionButton;
      DragFloatActionButton dragFloatActionButton = ViewBindings.findChildViewById(rootView, id);
      if (dragFloatActionButton == null) {
        break missingId;
      }

      id = R.id.edit;
      LimitEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The id keeps the layout's underscore spelling, fill_account, while the field is the
      // camelCase fillAccount.
      id = R.id.fill_account;
      RTextView fillAccount = ViewBindings.findChildViewById(rootView, id);
      if (fillAccount == null) {
        break missingId;
      }

      id = R.id.fill_pwd;
      RTextView fillPwd = ViewBindings.findChildViewById(rootView, id);
      if (fillPwd == null) {
        break missingId;
      }

      id = R.id.game_account_list;
      RecyclerView gameAccountList = ViewBindings.findChildViewById(rootView, id);
      if (gameAccountList == null) {
        break missingId;
      }

      id = R.id.includeLoadingLandscape;
      // Looked up as a plain View because only its presence is checked here; the nested bind
      // resolves its typed children.
      View includeLoadingLandscape = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingLandscape == null) {
        break missingId;
      }
      // ActivityGameLoadingLandscapeBinding.bind searches only the included subtree and needs the
      // include's root to be a ConstraintLayout. If a view inside it is missing, that call throws
      // its own NullPointerException naming the inner id, and the rest of the lookups here never
      // run.
      ActivityGameLoadingLandscapeBinding binding_includeLoadingLandscape = ActivityGameLoadingLandscapeBinding.bind(includeLoadingLandscape);

      id = R.id.ivDelay;
      ImageView ivDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.ivPing;
      ImageView ivPing = ViewBindings.findChildViewById(rootView, id);
      if (ivPing == null) {
        break missingId;
      }

      id = R.id.llVipTips;
      RLinearLayout llVipTips = ViewBindings.findChildViewById(rootView, id);
      if (llVipTips == null) {
        break missingId;
      }

      id = R.id.ly_game_account;
      LinearLayoutCompat lyGameAccount = ViewBindings.findChildViewById(rootView, id);
      if (lyGameAccount == null) {
        break missingId;
      }

      // The root is cast for contentLayout only after lyGameAccount is found. A root of another
      // type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvDelay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvPing;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tvVipTips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.videoView;
      LdCloudSurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested bind, succeeded. The nested binding
      // is stored, not the raw include view.
      return new ActivityYunGameControlBinding((ConstraintLayout) rootView, clNetwork, close,
          dragFloatActionButton, edit, fillAccount, fillPwd, gameAccountList,
          binding_includeLoadingLandscape, ivDelay, ivPing, llVipTips, lyGameAccount, contentLayout,
          tvDelay, tvDeviceId, tvPing, tvVipTips, videoView);
    }
    // For example, if tvPing were absent, id would still be R.id.tvPing here, and its resource
    // name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
