/*
 * Binds the fragment_select_upload_apk layout's root RConstraintLayout and eight required children
 * to final fields. Those children include a RecyclerView, an empty-state LinearLayout and three
 * TextViews. inflate creates the tree and passes its root to bind, which resolves each child by ID
 * in a fixed order. bind either constructs the binding with the root cast to RConstraintLayout or
 * throws naming the first ID it could not find.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentSelectUploadApkBinding implements ViewBinding {
  /**
   * Top of the tree as returned by getRoot; it must be an RConstraintLayout, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Typed as LinearLayout, so the view under the ID emptyView must be one; it is held like any
   * other child, and showing or hiding it is left to the owner.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivService;

  /**
   * Only the reference is stored; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSizeTitle;

  @NonNull
  public final RTextView tvUploadFile;

  public FragmentSelectUploadApkBinding(@NonNull RConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull LinearLayout emptyView,
      @NonNull ImageView ivService, @NonNull RecyclerView rvApp, @NonNull TextView tvAppTitle,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileSizeTitle,
      @NonNull RTextView tvUploadFile) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.emptyView = emptyView;
    this.ivService = ivService;
    this.rvApp = rvApp;
    this.tvAppTitle = tvAppTitle;
    this.tvFileSize = tvFileSize;
    this.tvFileSizeTitle = tvFileSizeTitle;
    this.tvUploadFile = tvUploadFile;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectUploadApkBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectUploadApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the layout's own top view rather than parent; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_select_upload_apk, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectUploadApkBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so the failure path can report it once the block is
    // left.
    int id;
    missingId: {
      // Each lookup searches below rootView and exits on the first null: if tvFileSize is missing,
      // five views resolve, id stays at R.id.tvFileSize, and tvFileSizeTitle and tvUploadFile are
      // never tried.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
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

      id = R.id.tvUploadFile;
      RTextView tvUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFile == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; casting the root is the final check and
      // fails if the layout's top element is not an RConstraintLayout.
      return new FragmentSelectUploadApkBinding((RConstraintLayout) rootView, clBottom, emptyView,
          ivService, rvApp, tvAppTitle, tvFileSize, tvFileSizeTitle, tvUploadFile);
    }
    // getResourceName gives the missing view's full resource name, so the thrown
    // NullPointerException identifies exactly which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
