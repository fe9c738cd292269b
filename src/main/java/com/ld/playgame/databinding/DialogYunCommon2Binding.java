/*
 * Binds the dialog_yun_common2 layout, a ConstraintLayout root with a title, content text, a
 * positive button and a negative area made of an RLinearLayout row, an image and an RTextView. The
 * inflate overloads build the tree and pass it to bind. bind resolves the six children in order
 * and either returns an instance holding all of them or throws an exception naming the first id it
 * could not find. The fields are final and set only by the constructor.
 */
package com.ld.playgame.databinding;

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

import com.ld.playgame.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogYunCommon2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The negative action is spread over three views: this image, the llNegative row and the
   * tvNegative text. Code changing that action may need to update all three.
   */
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

  public DialogYunCommon2Binding(@NonNull ConstraintLayout rootView,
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
  public static DialogYunCommon2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYunCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root layout params of
    // the parent's type without attaching it. That is done separately below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_yun_common2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYunCommon2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each missing view jumps out of this block. The code after it runs only on failure, because
    // every successful path ends in the return.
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

      // All six references are non-null here. The cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogYunCommon2Binding((ConstraintLayout) rootView, ivNegativeButton, llNegative,
          tvContent, tvNegative, tvPositive, tvTitle);
    }
    // With ivNegativeButton and llNegative present but tvContent absent, id holds R.id.tvContent,
    // and the message names that resource alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
