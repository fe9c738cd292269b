/*
 * Binds view_download, a download and install control: a DownloadProgressView, a downloading
 * section with a progress bar, progress text and two cancel buttons, and an install section with a
 * status icon and label. inflate loads the layout unattached, optionally adds it to the parent and
 * hands the root to bind. bind requires all ten child views and throws naming the first it cannot
 * find. The constructor is public, so a caller can also assemble a binding from views it already
 * holds, with no lookup.
 */
package com.ld.common.databinding;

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

import com.ld.common.download.view.DownloadProgressView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ld.common.R;

/**
 * Binds view_download under the names DownloadView and the download strategies use: ivInstall is ivInstallStatus,
 * progressBar pbDownload, mtvDownload rlInstall, tvStatus tvInstallStatus and tvProgressText tvProgress.
 */
public final class ViewDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DownloadProgressView downloadProgressView;

  @NonNull
  public final FrameLayout flDownloading;

  @NonNull
  public final ImageView ivInstall;

  @NonNull
  public final LinearLayout llDownloading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RLinearLayout mtvDownload;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvCancel2;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RTextView tvProgressText;

  public ViewDownloadBinding(@NonNull LinearLayout rootView, @NonNull DownloadProgressView downloadProgressView, @NonNull FrameLayout flDownloading, @NonNull ImageView ivInstall, @NonNull LinearLayout llDownloading, @NonNull ProgressBar progressBar, @NonNull RLinearLayout mtvDownload, @NonNull RTextView tvCancel, @NonNull RTextView tvCancel2, @NonNull TextView tvStatus, @NonNull RTextView tvProgressText) {
    this.rootView = rootView;
    this.downloadProgressView = downloadProgressView;
    this.flDownloading = flDownloading;
    this.ivInstall = ivInstall;
    this.llDownloading = llDownloading;
    this.progressBar = progressBar;
    this.mtvDownload = mtvDownload;
    this.tvCancel = tvCancel;
    this.tvCancel2 = tvCancel2;
    this.tvStatus = tvStatus;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done afterwards so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.view_download, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Fixed order: downloadProgressView, flDownloading, ivInstallStatus, llDownloading,
    // pbDownload, rlInstall, tvCancel, tvCancel2, tvInstallStatus, tvProgress. If tvCancel2 and
    // tvProgress are both absent, the block breaks at tvCancel2 and only tvCancel2 is reported.
    missingId: {
      id = R.id.downloadProgressView;
      DownloadProgressView downloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressView == null) {
        break missingId;
      }

      id = R.id.flDownloading;
      FrameLayout flDownloading = ViewBindings.findChildViewById(rootView, id);
      if (flDownloading == null) {
        break missingId;
      }

      id = R.id.ivInstallStatus;
      ImageView ivInstall = ViewBindings.findChildViewById(rootView, id);
      if (ivInstall == null) {
        break missingId;
      }

      id = R.id.llDownloading;
      LinearLayout llDownloading = ViewBindings.findChildViewById(rootView, id);
      if (llDownloading == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlInstall;
      RLinearLayout mtvDownload = ViewBindings.findChildViewById(rootView, id);
      if (mtvDownload == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancel2;
      RTextView tvCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel2 == null) {
        break missingId;
      }

      id = R.id.tvInstallStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      RTextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewDownloadBinding((LinearLayout) rootView, downloadProgressView, flDownloading, ivInstall,
          llDownloading, progressBar, mtvDownload, tvCancel, tvCancel2, tvStatus, tvProgressText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
