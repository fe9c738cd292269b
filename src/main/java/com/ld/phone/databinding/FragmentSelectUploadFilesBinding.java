/*
 * Gives callers typed references to the views of the fragment_select_upload_files layout: two
 * RTextViews, a ConstraintLayout, a RecyclerView and three TextViews under an RLinearLayout root.
 * Both inflate overloads funnel into bind, and callers holding an inflated root can call bind
 * directly. bind searches for each required child in a fixed order, throws on the first one that
 * is missing, and only then calls the constructor. Each field name is the camel-case form of its
 * view id: btn_upload_file becomes btnUploadFile, line_bottom becomes lineBottom and rv_picture
 * becomes rvPicture.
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

public final class FragmentSelectUploadFilesBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView btnUploadFile;

  @NonNull
  public final ConstraintLayout lineBottom;

  @NonNull
  public final RTextView path;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSizeTitle;

  /**
   * Assigns the fields without checks; callers that build a binding here directly rather than
   * through bind get no null checking.
   */
  public FragmentSelectUploadFilesBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView btnUploadFile, @NonNull ConstraintLayout lineBottom,
      @NonNull RTextView path, @NonNull RecyclerView rvPicture, @NonNull TextView tvAppTitle,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileSizeTitle) {
    this.rootView = rootView;
    this.btnUploadFile = btnUploadFile;
    this.lineBottom = lineBottom;
    this.path = path;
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
  public static FragmentSelectUploadFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectUploadFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; with attachToRoot true LayoutInflater
    // would return the parent, which bind would then wrongly treat as the root.
    View root = inflater.inflate(R.layout.fragment_select_upload_files, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectUploadFilesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in declaration order, starting with btn_upload_file and ending with
    // tvFileSizeTitle, and the first null one breaks out with id still set to it; if both path and
    // rv_picture are absent, only path is reported, because the search stops there.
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

      id = R.id.path;
      RTextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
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

      // The RLinearLayout cast runs only after all seven children were found, so a root of another
      // type throws ClassCastException instead of the missing-view exception.
      return new FragmentSelectUploadFilesBinding((RLinearLayout) rootView, btnUploadFile,
          lineBottom, path, rvPicture, tvAppTitle, tvFileSize, tvFileSizeTitle);
    }
    // getResourceName expands the integer id into a package:id/entry name for the message, for
    // example one ending in id/line_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
