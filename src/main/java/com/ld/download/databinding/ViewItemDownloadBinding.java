/*
 * Holds typed references to the six views of the view_item_download layout, whose root must be a
 * LinearLayout, including the custom TagFlexBoxView and ImgDownloadView children. inflate creates
 * the layout and delegates to bind. bind finds tagView, tv_game_name, tvInstall, tvProgressSize,
 * tvTotalSize and viewImgDownload in that order and either builds the binding or throws a
 * NullPointerException naming the first id not found. A binding returned by bind therefore has
 * every field set.
 */
package com.ld.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.TagFlexBoxView;
import com.ld.download.R;
import com.ld.download.view.ImgDownloadView;
import com.ruffian.library.widget.RTextView;

public final class ViewItemDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TagFlexBoxView tagFlexBox;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final RTextView installButton;

  @NonNull
  public final TextView progressSizeText;

  @NonNull
  public final TextView totalSizeText;

  @NonNull
  public final ImgDownloadView imgDownloadView;

  /**
   * Stores the views as given without any lookup; bind is the path that checks they are all
   * present.
   */
  public ViewItemDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlexBoxView tagFlexBox, @NonNull TextView gameNameText,
      @NonNull RTextView installButton, @NonNull TextView progressSizeText,
      @NonNull TextView totalSizeText, @NonNull ImgDownloadView imgDownloadView) {
    this.rootView = rootView;
    this.tagFlexBox = tagFlexBox;
    this.gameNameText = gameNameText;
    this.installButton = installButton;
    this.progressSizeText = progressSizeText;
    this.totalSizeText = totalSizeText;
    this.imgDownloadView = imgDownloadView;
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

  /**
   * parent, when present, lets the inflater give the root layout params; attaching is done by
   * addView only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ViewItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to its declared type, so an id whose view in the layout is of
   * another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ViewItemDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // A break leaves id at the failed lookup; with tvInstall missing, the message names tvInstall
    // and the three later ids are skipped.
    missingId: {
      id = R.id.tagView;
      TagFlexBoxView tagFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (tagFlexBox == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      RTextView installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.tvProgressSize;
      TextView progressSizeText = ViewBindings.findChildViewById(rootView, id);
      if (progressSizeText == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      TextView totalSizeText = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeText == null) {
        break missingId;
      }

      id = R.id.viewImgDownload;
      ImgDownloadView imgDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadView == null) {
        break missingId;
      }

      return new ViewItemDownloadBinding((LinearLayout) rootView, tagFlexBox, gameNameText,
          installButton, progressSizeText, totalSizeText, imgDownloadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
