/*
 * Binds the header_cpi layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind, which finds the download image and the two text views
 * beneath the ConstraintLayout root. If any of them is absent, bind throws instead of returning a
 * partial binding. The fields are final, so a binding keeps pointing at the same views for its
 * whole life.
 */
package com.ld.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.reward.R;

public final class HeaderCpiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the child with ID iv_wel_download_q; the field name does not match the ID.
   */
  @NonNull
  public final ImageView ivWelDownload;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvCpiSubtitle;

  public HeaderCpiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWelDownload,
      @NonNull TextView textView1, @NonNull TextView tvCpiSubtitle) {
    this.rootView = rootView;
    this.ivWelDownload = ivWelDownload;
    this.textView1 = textView1;
    this.tvCpiSubtitle = tvCpiSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static HeaderCpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate so the root's layout params can be generated from it, but
   * attaching happens only through addView; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static HeaderCpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_cpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCpiBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labeled block with id still holding the lookup that failed. The return
    // inside is skipped, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.iv_wel_download_q;
      ImageView ivWelDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivWelDownload == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_cpi_subtitle;
      TextView tvCpiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCpiSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new HeaderCpiBinding((ConstraintLayout) rootView, ivWelDownload, textView1,
          tvCpiSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
