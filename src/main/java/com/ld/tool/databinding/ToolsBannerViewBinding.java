/*
 * Binds tools_banner_view, a FrameLayout root around one RecyclerView, so callers get the list
 * view without searching for it. inflate produces the detached tree, adds it to the parent when
 * asked, and bind confirms that R.id.recyclerView exists before building the instance.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.tool.R;

/**
 * Binds the tools_banner_view layout. Hand-written in the form of the generated bindings.
 */
public final class ToolsBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ToolsBannerViewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout root bind casts. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.tools_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById searches the children of rootView, not rootView itself, so the id must
      // sit on a descendant of the FrameLayout.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the child exists but the root is not a FrameLayout, the cast throws ClassCastException
      // rather than the NullPointerException below.
      return new ToolsBannerViewBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
