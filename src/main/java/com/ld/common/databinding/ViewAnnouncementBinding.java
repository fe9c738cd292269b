/*
 * Gives typed access to the view_announcement layout: a FrameLayout root and five descendants,
 * namely a close ImageView, an RConstraintLayout container, an RTextView and two TextViews. The
 * layout ids are a mix of snake_case (iv_notice_close, rcl_notification_container) and camelCase
 * (tvClick, tvContent, tvTitle). inflate creates the tree and delegates to bind. bind resolves the
 * ids in order and throws with the first missing name.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewAnnouncementBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoticeClose;

  /**
   * A nested container, distinct from rootView; the lookup searches below the root, so it can sit
   * at any depth.
   */
  @NonNull
  public final RConstraintLayout rclNotificationContainer;

  @NonNull
  public final RTextView tvClick;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * ivNoticeClose is an ImageView and tvClick an RTextView. tvContent and tvTitle share the
   * TextView type, so swapping them in bind still compiles.
   */
  public ViewAnnouncementBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNoticeClose,
      @NonNull RConstraintLayout rclNotificationContainer, @NonNull RTextView tvClick,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNoticeClose = ivNoticeClose;
    this.rclNotificationContainer = rclNotificationContainer;
    this.tvClick = tvClick;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the FrameLayout root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the root is attached afterwards when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnnouncementBinding bind(@NonNull View rootView) {
    // Each missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run iv_notice_close, rcl_notification_container, tvClick, tvContent, tvTitle. For
      // example, with only tvClick absent, id equals R.id.tvClick when the block exits.
      id = R.id.iv_notice_close;
      ImageView ivNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeClose == null) {
        break missingId;
      }

      id = R.id.rcl_notification_container;
      RConstraintLayout rclNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclNotificationContainer == null) {
        break missingId;
      }

      id = R.id.tvClick;
      RTextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException follows if the layout root is not a FrameLayout.
      return new ViewAnnouncementBinding((FrameLayout) rootView, ivNoticeClose,
          rclNotificationContainer, tvClick, tvContent, tvTitle);
    }
    // The reported name is in package:type/entry form, such as one ending in id/tvClick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
