/*
 * Binds the views of the dialog_common1 layout into typed final fields. inflate inflates the
 * layout without attaching, optionally adds it to the parent by hand, then calls bind. bind checks
 * each required id in declaration order and returns a binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first id not found, so a layout edit that drops a
 * view fails at bind time rather than at first use.
 */
package com.ld.common.databinding;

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

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Fields are set once in the constructor and never change, so a binding stays tied to one inflated
 * view tree.
 */
public final class DialogCommon1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNegativeButton;

  @NonNull
  public final RLinearLayout llNegative;

  @NonNull
  public final RLinearLayout llPositive;

  @NonNull
  public final ImageView topBanner;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RTextView tvNegative;

  @NonNull
  public final RTextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as is, with no lookup or null check of its own.
   */
  public DialogCommon1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNegativeButton, @NonNull RLinearLayout llNegative,
      @NonNull RLinearLayout llPositive, @NonNull ImageView topBanner, @NonNull TextView tvContent,
      @NonNull RTextView tvNegative, @NonNull RTextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivNegativeButton = ivNegativeButton;
    this.llNegative = llNegative;
    this.llPositive = llPositive;
    this.topBanner = topBanner;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommon1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, and the attach is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_common1, parent, false);
    // A true attachToParent with a null parent would reach addView on null, so callers must pass a
    // parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommon1Binding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leaves id set to the missing view's id.
    missingId: {
      id = R.id.ivIcon;
      // A view found under this id but of another type throws ClassCastException at this
      // assignment rather than being reported as missing.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNegativeButton;
      ImageView ivNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (ivNegativeButton == null) {
        break missingId;
      }

      id = R.id.llNegative;
      RLinearLayout llNegative = ViewBindings.findChildViewById(rootView, id);
      if (llNegative == null) {
        break missingId;
      }

      id = R.id.llPositive;
      RLinearLayout llPositive = ViewBindings.findChildViewById(rootView, id);
      if (llPositive == null) {
        break missingId;
      }

      id = R.id.topBanner;
      ImageView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      RTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      RTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCommon1Binding((ConstraintLayout) rootView, ivIcon, ivNegativeButton,
          llNegative, llPositive, topBanner, tvContent, tvNegative, tvPositive, tvTitle);
    }
    // The thrown message carries the full resource name, not the numeric id, e.g. one ending in
    // id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
