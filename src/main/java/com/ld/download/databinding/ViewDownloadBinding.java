/*
 * Holds typed references to the views of the view_download layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up ten child views by id in a fixed order and passes them to the
 * constructor; if one is absent it throws a NullPointerException naming the first missing id, so
 * an instance returned by bind never holds a null view.
 */
package com.ld.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.download.R;
import com.ld.download.view.DownloadProgressView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DownloadProgressView downloadProgressView;

  @NonNull
  public final FrameLayout downloadingFrame;

  @NonNull
  public final ImageView installStatusIcon;

  @NonNull
  public final LinearLayout downloadingLayout;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final RLinearLayout installLayout;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final RTextView cancelButton2;

  @NonNull
  public final TextView installStatusText;

  @NonNull
  public final RTextView progressText;

  /**
   * Only stores the given views and does no lookup or null checks, so an instance built here
   * outside bind is only as complete as its arguments.
   */
  public ViewDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadProgressView downloadProgressView, @NonNull FrameLayout downloadingFrame,
      @NonNull ImageView installStatusIcon, @NonNull LinearLayout downloadingLayout,
      @NonNull ProgressBar downloadProgressBar, @NonNull RLinearLayout installLayout,
      @NonNull RTextView cancelButton, @NonNull RTextView cancelButton2,
      @NonNull TextView installStatusText, @NonNull RTextView progressText) {
    this.rootView = rootView;
    this.downloadProgressView = downloadProgressView;
    this.downloadingFrame = downloadingFrame;
    this.installStatusIcon = installStatusIcon;
    this.downloadingLayout = downloadingLayout;
    this.downloadProgressBar = downloadProgressBar;
    this.installLayout = installLayout;
    this.cancelButton = cancelButton;
    this.cancelButton2 = cancelButton2;
    this.installStatusText = installStatusText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets it build layout params for the root, while false stops it
   * from attaching there; the view is added only when attachToParent is true, so parent must then
   * be non-null or addView throws.
   */
  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast requires rootView to be a LinearLayout; otherwise a ClassCastException is
   * thrown after all lookups succeed.
   */
  @NonNull
  public static ViewDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id at the id that failed and later ids
    // are never searched; for example, with tvCancel2 and tvProgress both missing, the block stops
    // at tvCancel2 and the error names only it.
    missingId: {
      id = R.id.downloadProgressView;
      DownloadProgressView downloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressView == null) {
        break missingId;
      }

      id = R.id.flDownloading;
      FrameLayout downloadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (downloadingFrame == null) {
        break missingId;
      }

      id = R.id.ivInstallStatus;
      ImageView installStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (installStatusIcon == null) {
        break missingId;
      }

      id = R.id.llDownloading;
      LinearLayout downloadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingLayout == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.rlInstall;
      RLinearLayout installLayout = ViewBindings.findChildViewById(rootView, id);
      if (installLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvCancel2;
      RTextView cancelButton2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton2 == null) {
        break missingId;
      }

      id = R.id.tvInstallStatus;
      TextView installStatusText = ViewBindings.findChildViewById(rootView, id);
      if (installStatusText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      RTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new ViewDownloadBinding((LinearLayout) rootView, downloadProgressView,
          downloadingFrame, installStatusIcon, downloadingLayout, downloadProgressBar, installLayout,
          cancelButton, cancelButton2, installStatusText, progressText);
    }
    // getResourceName turns the numeric id into its package:type/name string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
