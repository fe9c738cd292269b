/*
 * Gives callers typed references to the views of the fragment_select_upload_picture layout, which
 * has the same children as the select-upload-files binding minus the path view. Both inflate
 * overloads delegate to bind, and callers with an inflated root can call bind directly. bind
 * collects the six children in order, throws naming the first one that is absent, and passes them
 * together with the cast root to the constructor. Field names follow their ids in camel case, so
 * rv_picture is exposed as rvPicture.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentSelectUploadPictureBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView btnUploadFile;

  @NonNull
  public final ConstraintLayout lineBottom;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSizeTitle;

  /**
   * Only stores references; the non-null guarantees hold for bindings built through bind, which
   * checks every child before calling here.
   */
  public FragmentSelectUploadPictureBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView btnUploadFile, @NonNull ConstraintLayout lineBottom,
      @NonNull RecyclerView rvPicture, @NonNull TextView tvAppTitle,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileSizeTitle) {
    this.rootView = rootView;
    this.btnUploadFile = btnUploadFile;
    this.lineBottom = lineBottom;
    this.rvPicture = rvPicture;
    this.tvAppTitle = tvAppTitle;
    this.tvFileSize = tvFileSize;
    this.tvFileSizeTitle = tvFileSizeTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets LayoutInflater attach, so the returned view is the layout root and not the
    // parent; attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_select_upload_picture, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectUploadPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break reports exactly the child that failed; if
    // btn_upload_file is missing, id is R.id.btn_upload_file and none of the other five is
    // searched.
    missingId: {
      id = R.id.btn_upload_file;
      RTextView btnUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFile == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      ConstraintLayout lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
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

      // The root must be an RLinearLayout; this cast is the only check of the root's type and runs
      // after all the children are found.
      return new FragmentSelectUploadPictureBinding((RLinearLayout) rootView, btnUploadFile,
          lineBottom, rvPicture, tvAppTitle, tvFileSize, tvFileSizeTitle);
    }
    // Turns the missing id into its package:id/entry resource name so the exception message names
    // the view, for example one ending in id/rv_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
