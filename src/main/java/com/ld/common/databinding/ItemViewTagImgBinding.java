/*
 * Binds the item_view_tag_img layout: a FrameLayout root and the ImageView under R.id.ivTag.
 * inflate creates the view tree and bind resolves that one child, so callers get both views
 * without their own findViewById calls.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.R;

public final class ItemViewTagImgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivTag;

  private ItemViewTagImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTagImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTagImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root even though attaching is decided separately;
    // with attachToParent false the caller adds getRoot() later.
    View root = inflater.inflate(R.layout.item_view_tag_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTagImgBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.ivTag when the throw is reached.
    int id;
    missingId: {
      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // The cast requires a FrameLayout as the layout's top element.
      return new ItemViewTagImgBinding((FrameLayout) rootView, ivTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
