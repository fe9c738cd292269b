/*
 * Binds the dialog_cpi_error layout: a ConstraintLayout root with title and content texts,
 * positive and negative RTextViews, an image named ivNegativeButton and an RLinearLayout named
 * llNegative. Either inflate overload leads to bind, which needs all six ids present before
 * returning a binding.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogCpiErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNegativeButton;

  @NonNull
  public final RLinearLayout llNegative;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RTextView tvNegative;

  @NonNull
  public final RTextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the seven references unchecked. Instances built by bind have all of them non-null.
   */
  public DialogCpiErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNegativeButton, @NonNull RLinearLayout llNegative,
      @NonNull TextView tvContent, @NonNull RTextView tvNegative, @NonNull RTextView tvPositive,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNegativeButton = ivNegativeButton;
    this.llNegative = llNegative;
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
  public static DialogCpiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, attachToParent true with a null parent fails at addView
    // rather than inside the inflater.
    View root = inflater.inflate(R.layout.dialog_cpi_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpiErrorBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order ivNegativeButton, llNegative, tvContent, tvNegative,
    // tvPositive, tvTitle. id is overwritten before each, so a null result leaves the missing
    // view's id for the message.
    missingId: {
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

      // The root cast comes last, so a wrong root class surfaces only after all six children were
      // found.
      return new DialogCpiErrorBinding((ConstraintLayout) rootView, ivNegativeButton, llNegative,
          tvContent, tvNegative, tvPositive, tvTitle);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
