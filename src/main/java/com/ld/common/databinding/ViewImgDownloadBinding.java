package com.ld.common.databinding;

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
import com.ld.common.R;
import com.ld.common.download.view.CircularProgressView;

/**
 * Binds view_img_download: b is flDownloading, c is ivGameImg, d is ivNormalImg, e is e.
 */
public final class ViewImgDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout b;

  @NonNull
  public final ShapeableImageView c;

  @NonNull
  public final ShapeableImageView d;

  @NonNull
  public final CircularProgressView e;

  public ViewImgDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout b, @NonNull ShapeableImageView c,
      @NonNull ShapeableImageView d, @NonNull CircularProgressView e) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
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

  @NonNull
  public static ViewImgDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind() casts. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_img_download, parent, false);
    // If parent is null while attachToParent is true, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImgDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // All four views are required. The first missing one in this order aborts binding and is named
    // in the exception.
    missingId: {
      id = R.id.flDownloading;
      FrameLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ivGameImg;
      ShapeableImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ivNormalImg;
      ShapeableImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircularProgressView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewImgDownloadBinding((LinearLayout) rootView, b, c,
          d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
