/*
 * Binds layout_hot_style4, a ConstraintLayout root with an RImageView named ivImage and a TextView
 * named tvTitle. Either inflate overload feeds the inflated root to bind. bind looks up ivImage
 * and then tvTitle, and throws a NullPointerException naming the first one missing. The
 * constructor only assigns the three final fields.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.home.R;
import com.ruffian.library.widget.RImageView;

public final class LayoutHotStyle4Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  public LayoutHotStyle4Binding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivImage,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutHotStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; a non-null parent only shapes its
    // layout params until addView below.
    View root = inflater.inflate(R.layout.layout_hot_style4, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail at this call, so callers that attach
      // must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotStyle4Binding bind(@NonNull View rootView) {
    int id;
    // A null result from either lookup breaks to the error path below, with id naming the view
    // that was not found.
    missingId: {
      id = R.id.ivImage;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a ConstraintLayout or a
      // ClassCastException follows.
      return new LayoutHotStyle4Binding((ConstraintLayout) rootView, ivImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
