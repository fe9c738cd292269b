/*
 * Gives callers typed references to the fragment_upload_app layout: two RecyclerViews plus two
 * included sub-layouts, each exposed as its own nested binding object. Both inflate overloads
 * finish in bind, which finds each required child and, for the included ones, passes the found
 * view to that sub-layout's own bind method. Any missing child stops the process and throws,
 * naming its id.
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

public final class FragmentUploadAppBinding implements ViewBinding {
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
   * Takes the nested bindings already built; bind creates them from the included views before
   * calling here.
   */
  public FragmentUploadAppBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentUploadAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because attaching inside inflate would return the parent instead of this
    // root; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_upload_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The include lookups come first, and each found view is bound right away, so a failure inside
    // a nested bind happens before recyclerView or rvUploading is searched.
    missingId: {
      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // BottomLayoutUploadBinding.bind receives the included view as its root, so the nested
      // binding covers only that sub-tree.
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

      // The root is cast to ConstraintLayout only here, after every child and nested binding
      // exists.
      return new FragmentUploadAppBinding((ConstraintLayout) rootView, binding_layoutBottom,
          binding_layoutUploadEmpty, recyclerView, rvUploading);
    }
    // id holds the first child not found, e.g. R.id.rvUploading, and getResourceName makes it a
    // readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
