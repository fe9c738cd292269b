/*
 * Binds view_item_download, a row with an ImgDownloadView, a TagFlexBoxView of tags, the app name,
 * an install button, and progress and total size labels, under a LinearLayout root. bind looks
 * each view up by id in a fixed order and throws naming the first one missing; inflate optionally
 * attaches to the parent before calling bind. The public constructor lets callers build a binding
 * from views they already hold.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.download.view.ImgDownloadView;
import com.ld.common.ui.view.TagFlexBoxView;
import com.ruffian.library.widget.RTextView;
import com.ld.common.R;

/**
 * Binds view_item_download, the views DownloadItemView reads.
 */
public final class ViewItemDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImgDownloadView imgDownloadView;

  @NonNull
  public final TagFlexBoxView tagView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final RTextView tvInstall;

  @NonNull
  public final TextView tvProgressSize;

  @NonNull
  public final TextView tvTotalSize;

  public ViewItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImgDownloadView imgDownloadView, @NonNull TagFlexBoxView tagView, @NonNull TextView tvAppName, @NonNull RTextView tvInstall, @NonNull TextView tvProgressSize, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.imgDownloadView = imgDownloadView;
    this.tagView = tagView;
    this.tvAppName = tvAppName;
    this.tvInstall = tvInstall;
    this.tvProgressSize = tvProgressSize;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root bind casts; parent only gives
    // layout params.
    View root = inflater.inflate(R.layout.view_item_download, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Order is imgDownloadView, tagView, tvAppName, tvInstall, tvProgressSize, tvTotalSize. A
    // layout lacking only tvTotalSize passes five checks, breaks with id set to tvTotalSize, and
    // the exception names it.
    missingId: {
      id = R.id.imgDownloadView;
      ImgDownloadView imgDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadView == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagFlexBoxView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      RTextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tvProgressSize;
      TextView tvProgressSize = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSize == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ViewItemDownloadBinding((LinearLayout) rootView, imgDownloadView, tagView, tvAppName, tvInstall, tvProgressSize, tvTotalSize);
    }
    // The numeric id is turned into its full resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
