/*
 * Binds the message_pop_munu layout, whose root is a FrameLayout, to five required children: two
 * LinearLayouts, a ShadowLayout and two TextViews. Either inflate overload creates the tree and
 * calls bind. bind checks the ids in a fixed order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.tool.R;
import com.lihang.ShadowLayout;

public final class MessagePopMunuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout systemMessageLayout;

  @NonNull
  public final LinearLayout vipSupportLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView messageRedTips;

  @NonNull
  public final TextView vipRedTips;

  public MessagePopMunuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout systemMessageLayout, @NonNull LinearLayout vipSupportLayout,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView messageRedTips,
      @NonNull TextView vipRedTips) {
    this.rootView = rootView;
    this.systemMessageLayout = systemMessageLayout;
    this.vipSupportLayout = vipSupportLayout;
    this.shadowLayout = shadowLayout;
    this.messageRedTips = messageRedTips;
    this.vipRedTips = vipRedTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePopMunuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePopMunuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The addView below attaches the root when asked,
    // and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.message_pop_munu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePopMunuBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Unlike a cast at the start, the root is cast to FrameLayout only in the constructor call,
    // after every lookup has passed. A missing child is therefore reported before a wrong root
    // type would be.
    missingId: {
      id = R.id.ll_system_message;
      LinearLayout systemMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageLayout == null) {
        break missingId;
      }

      id = R.id.ll_vip_support;
      LinearLayout vipSupportLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipSupportLayout == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      // ShadowLayout comes from the com.lihang library. The lookup is typed only by this
      // assignment, so a different view class under shadow_layout throws ClassCastException here.
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_red_tips;
      TextView messageRedTips = ViewBindings.findChildViewById(rootView, id);
      if (messageRedTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_red_tips;
      TextView vipRedTips = ViewBindings.findChildViewById(rootView, id);
      if (vipRedTips == null) {
        break missingId;
      }

      // This return is reached only when all five lookups returned non-null; any break skips it.
      return new MessagePopMunuBinding((FrameLayout) rootView, systemMessageLayout,
          vipSupportLayout, shadowLayout, messageRedTips, vipRedTips);
    }
    // The local String shares its name with the block label, which Java allows because labels and
    // variables live in separate namespaces. For example, if tv_vip_red_tips is absent, the first
    // four lookups pass and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
