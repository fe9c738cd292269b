/*
 * Holds typed references to the four child views of the view_img_download layout, whose root must
 * be a LinearLayout. inflate inflates the layout and hands the root to bind. bind finds
 * flDownloading, ivGameImg, ivNormalImg and progressView in that order and builds the binding, or
 * throws a NullPointerException naming the first id not found.
 */
package com.ld.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ld.download.R;
import com.ld.download.view.CircularProgressView;

public final class ViewImgDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout downloadingFrame;

  @NonNull
  public final ShapeableImageView gameImage;

  @NonNull
  public final ShapeableImageView normalImage;

  @NonNull
  public final CircularProgressView progressView;

  public ViewImgDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout downloadingFrame, @NonNull ShapeableImageView gameImage,
      @NonNull ShapeableImageView normalImage, @NonNull CircularProgressView progressView) {
    this.rootView = rootView;
    this.downloadingFrame = downloadingFrame;
    this.gameImage = gameImage;
    this.normalImage = normalImage;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImgDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; the
   * inflater itself is never asked to attach, so the view is not added twice.
   */
  @NonNull
  public static ViewImgDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_img_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is not a LinearLayout, since the root is cast only
   * when the binding is constructed.
   */
  @NonNull
  public static ViewImgDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id holds the last id tried, so a break reports that one; if ivNormalImg is missing,
    // progressView is not searched and the message names ivNormalImg.
    missingId: {
      id = R.id.flDownloading;
      FrameLayout downloadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (downloadingFrame == null) {
        break missingId;
      }

      id = R.id.ivGameImg;
      ShapeableImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.ivNormalImg;
      ShapeableImageView normalImage = ViewBindings.findChildViewById(rootView, id);
      if (normalImage == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new ViewImgDownloadBinding((LinearLayout) rootView, downloadingFrame, gameImage,
          normalImage, progressView);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
