/*
 * Binds layout activity_phone_parameter_info. The layout holds a scroll view with an icon and text
 * lines for group tag, version, RAM, ROM, area and link, a list, and a title bar with a back icon
 * and a title. inflate creates the tree from the layout and hands its root to bind, which looks up
 * the twelve views one by one and returns them with the root, or throws when one is absent. The
 * views are exposed as public final fields, and getRoot returns the root given to the constructor.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class ActivityPhoneParameterInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvGroupTag;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final TextView tvRom;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvLink;

  /**
   * recyclerView is only looked up here; this binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  public ActivityPhoneParameterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvGroupTag,
      @NonNull TextView tvVersion,
      @NonNull TextView tvRam,
      @NonNull TextView tvRom,
      @NonNull TextView tvArea,
      @NonNull TextView tvLink,
      @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout titleBar,
      @NonNull ImageView ivBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.ivIcon = ivIcon;
    this.tvGroupTag = tvGroupTag;
    this.tvVersion = tvVersion;
    this.tvRam = tvRam;
    this.tvRom = tvRom;
    this.tvArea = tvArea;
    this.tvLink = tvLink;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object for the binding's whole life, because the field is final.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneParameterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneParameterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root. A non-null parent still
    // shapes the root's layout params, and attaching happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_parameter_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneParameterInfoBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups follow in order. id is updated before each one so that a failed lookup can be
    // reported by name after the break.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvGroupTag;
      TextView tvGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTag == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvRam;
      TextView tvRam = ViewBindings.findChildViewById(rootView, id);
      if (tvRam == null) {
        break missingId;
      }

      id = R.id.tvRom;
      TextView tvRom = ViewBindings.findChildViewById(rootView, id);
      if (tvRom == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // titleBar and its children are looked up after the scroll content. If both tvLink and
      // titleBar were missing, only tvLink would be reported, since the first miss ends the block.
      id = R.id.titleBar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPhoneParameterInfoBinding((ConstraintLayout) rootView, scrollView, ivIcon, tvGroupTag, tvVersion, tvRam, tvRom, tvArea, tvLink, recyclerView, titleBar, ivBack, tvTitle);
    }
    // Reached only by a break. getResourceName gives the id in package:id/name form, and that text
    // is appended to the fixed message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
