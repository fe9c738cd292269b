/*
 * Holds the FrameLayout root of fragment_download_tasks together with its RecyclerView and a
 * LinearLayout found under the id empty, each looked up once so callers can switch between them
 * without further searches. Either inflate overload inflates the layout detached, attaches it to
 * the parent only on request, and hands the tree to bind, which throws as soon as a child is
 * missing.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.tool.R;

/**
 * Binds the fragment_download_tasks layout. Hand-written in the form of the generated bindings.
 */
public final class FragmentDownloadTasksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final LinearLayout empty;

  private FragmentDownloadTasksBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTasks, @NonNull LinearLayout empty) {
    this.rootView = rootView;
    this.rvTasks = rvTasks;
    this.empty = empty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs, and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_download_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadTasksBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order rvTasks, then empty. If both are absent, the exception names rvTasks,
    // because id still holds the first failed lookup.
    missingId: {
      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      return new FragmentDownloadTasksBinding((FrameLayout) rootView, rvTasks, empty);
    }
    // getResourceName turns the integer id left by the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
