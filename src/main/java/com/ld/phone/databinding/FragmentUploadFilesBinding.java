/*
 * Gives callers typed references to the fragment_upload_files layout: two RecyclerViews and two
 * included sub-layouts wrapped as nested bindings. Its structure matches the other upload bindings
 * and differs only in the inflated layout. The inflate overloads hand the new root to bind, which
 * locates each child, binds the included ones through their own bind methods, and throws on the
 * first missing id.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;

public final class FragmentUploadFilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomLayoutUploadBinding layoutBottom;

  @NonNull
  public final LayoutUploadEmptyBinding layoutUploadEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvUploading;

  /**
   * Accepts the already built nested bindings and views without checks; bind guarantees they are
   * non-null.
   */
  public FragmentUploadFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomLayoutUploadBinding layoutBottom,
      @NonNull LayoutUploadEmptyBinding layoutUploadEmpty, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvUploading) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutUploadEmpty = layoutUploadEmpty;
    this.recyclerView = recyclerView;
    this.rvUploading = rvUploading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the layout root, not the parent, goes to bind; passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_upload_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadFilesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // layoutBottom and layoutUploadEmpty are found as plain Views and then wrapped, so the nested
    // binding is created right after each is found.
    missingId: {
      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs on the included view only, so its own children are searched inside
      // that sub-tree.
      BottomLayoutUploadBinding binding_layoutBottom = BottomLayoutUploadBinding.bind(layoutBottom);

      id = R.id.layoutUploadEmpty;
      View layoutUploadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadEmpty == null) {
        break missingId;
      }
      LayoutUploadEmptyBinding binding_layoutUploadEmpty = LayoutUploadEmptyBinding.bind(layoutUploadEmpty);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvUploading;
      RecyclerView rvUploading = ViewBindings.findChildViewById(rootView, id);
      if (rvUploading == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last; a root of another type throws ClassCastException
      // rather than the missing-view exception.
      return new FragmentUploadFilesBinding((ConstraintLayout) rootView, binding_layoutBottom,
          binding_layoutUploadEmpty, recyclerView, rvUploading);
    }
    // Reached only by a break; id names the missing child, and getResourceName renders it as a
    // package:id/name string, e.g. one ending in id/layoutUploadEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
