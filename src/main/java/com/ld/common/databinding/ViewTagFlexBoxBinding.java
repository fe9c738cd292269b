/*
 * Binds a tag layout made of a FrameLayout root wrapping one FlexboxLayout. inflate builds the
 * view from view_tag_flex_box, attaches it only on request, and passes it to bind, which finds
 * flexLayout by ID and exposes the root twice, as root and layoutRoot.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ld.common.R;

public final class ViewTagFlexBoxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final FrameLayout layoutRoot;

  public ViewTagFlexBoxBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout flexLayout, @NonNull FrameLayout layoutRoot) {
    this.root = rootView;
    this.flexLayout = flexLayout;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTagFlexBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagFlexBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tag_flex_box, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagFlexBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flexLayout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      // layoutRoot is the root itself; the cast throws ClassCastException when the root is not a
      // FrameLayout.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      return new ViewTagFlexBoxBinding((FrameLayout) rootView, flexLayout, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
