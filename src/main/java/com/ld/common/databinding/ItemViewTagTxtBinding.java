/*
 * Binds the item_view_tag_txt layout: inflate loads it unattached, optionally adds it to the
 * parent, then hands the root to bind, which looks up the icon and tag text and wraps them with
 * the root. The root is an RLinearLayout that serves as both rootView and layoutTag, so the two
 * fields refer to the same view.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemViewTagTxtBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTag;

  /**
   * Same object as rootView; bind passes the root for both parameters.
   */
  @NonNull
  public final RLinearLayout layoutTag;

  private ItemViewTagTxtBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTag, @NonNull RLinearLayout layoutTag) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTag = tvTag;
    this.layoutTag = layoutTag;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTagTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTagTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root itself, which
    // bind casts; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_view_tag_txt, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTagTxtBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order ivIcon, then tvTag. The first one missing leaves the block
    // with id still set to it, and the exception reports that resource name.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be an RLinearLayout or this cast throws ClassCastException.
      return new ItemViewTagTxtBinding((RLinearLayout) rootView, ivIcon, tvTag, (RLinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
