/*
 * Binds item_download_task, whose FrameLayout root wraps a single DownloadTaskItemView, giving
 * callers typed access to that view. inflate builds the tree detached, optionally adds it to the
 * parent, and bind looks up the one id or throws a NullPointerException naming it.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.tool.R;
import com.ld.tool.view.DownloadTaskItemView;

/**
 * Binds the item_download_task layout. Hand-written in the form of the generated bindings.
 */
public final class ItemDownloadTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadTaskItemView downloadTaskItemView;

  private ItemDownloadTaskBinding(@NonNull FrameLayout rootView, @NonNull DownloadTaskItemView downloadTaskItemView) {
    this.rootView = rootView;
    this.downloadTaskItemView = downloadTaskItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the caller must add getRoot() to a container itself. With true,
    // parent must not be null, because addView is called on it without a check.
    View root = inflater.inflate(R.layout.item_download_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downloadTaskItemView;
      DownloadTaskItemView downloadTaskItemView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTaskItemView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a FrameLayout.
      return new ItemDownloadTaskBinding((FrameLayout) rootView, downloadTaskItemView);
    }
    // Only reached through the break, when downloadTaskItemView was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
