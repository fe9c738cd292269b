/*
 * Gives callers typed references to the fragment_upload_image layout: two RecyclerViews plus
 * nested bindings for the two included sub-layouts, the same shape as the other upload bindings.
 * Either inflate overload inflates the layout and passes its root to bind. bind searches for each
 * child in order, wraps the included views in their own bindings, and throws on the first missing
 * id. The result then exposes the whole tree through final fields.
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

public final class FragmentUploadImageBinding implements ViewBinding {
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
   * Only stores what bind assembled; direct callers are responsible for passing non-null views.
   */
  public FragmentUploadImageBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by inflate, because inflate would then return the
    // parent instead of the layout root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so on a break id names the view that was
    // missing; if layoutBottom is absent, nothing else is searched.
    missingId: {
      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      BottomLayoutUploadBinding binding_layoutBottom = BottomLayoutUploadBinding.bind(layoutBottom);

      id = R.id.layoutUploadEmpty;
      View layoutUploadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadEmpty == null) {
        break missingId;
      }
      // LayoutUploadEmptyBinding.bind gets only the included view, so that nested binding sees
      // just its own sub-tree.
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

      // Casting the root to ConstraintLayout comes after all lookups; a root of another type
      // throws ClassCastException here.
      return new FragmentUploadImageBinding((ConstraintLayout) rootView, binding_layoutBottom,
          binding_layoutUploadEmpty, recyclerView, rvUploading);
    }
    // Builds the exception message from the resource name of the first missing id, a string of the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
