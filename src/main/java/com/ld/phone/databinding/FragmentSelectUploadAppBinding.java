/*
 * Gives callers typed references to the views of the fragment_select_upload_app layout: a
 * RecyclerView, several TextViews and an RTextView inside an RConstraintLayout root. Both inflate
 * overloads end in bind, and callers that already hold an inflated root can call bind directly.
 * bind finds every required child and throws if any is absent, then builds the binding through the
 * constructor. The fields are final and set once, so each binding stays tied to the one view tree
 * it was built from.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentSelectUploadAppBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSizeTitle;

  @NonNull
  public final RTextView tvUpload;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, which
   * calls this only after every lookup has succeeded.
   */
  public FragmentSelectUploadAppBinding(@NonNull RConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull RecyclerView rvApp,
      @NonNull TextView tvAppTitle, @NonNull TextView tvFileSize,
      @NonNull TextView tvFileSizeTitle, @NonNull RTextView tvUpload) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.rvApp = rvApp;
    this.tvAppTitle = tvAppTitle;
    this.tvFileSize = tvFileSize;
    this.tvFileSizeTitle = tvFileSizeTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectUploadAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectUploadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, because with attachToRoot true
    // LayoutInflater returns the parent rather than the layout's own root, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.fragment_select_upload_app, parent, false);
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectUploadAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id holding the first child that was
    // not found, and the children after it are never searched; with tvFileSize absent, id ends as
    // R.id.tvFileSize.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.rvApp;
      RecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFileSizeTitle;
      TextView tvFileSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      RTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast expects the layout root to be an RConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentSelectUploadAppBinding((RConstraintLayout) rootView, clBottom, rvApp,
          tvAppTitle, tvFileSize, tvFileSizeTitle, tvUpload);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:id/name
    // string, so a missing upload view yields a message ending in id/tvUpload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
