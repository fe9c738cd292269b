/*
 * Binds the dialog_server_select layout, a ConstraintLayout root containing a title block, a
 * background image, a loading row, a RecyclerView of lines, a confirm button and a title text.
 * Each inflate overload creates the tree and calls bind. bind looks up the six children in order
 * and stops at the first one that is absent. On success, the instance holds final references that
 * the dialog code uses for the rest of its life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogServerSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clTitle is an RConstraintLayout nested under a root that is a plain ConstraintLayout, so the
   * two fields have different types even though both are constraint layouts.
   */
  @NonNull
  public final RConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RLinearLayout llLoading;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; that is left to the code that
   * uses the binding.
   */
  @NonNull
  public final RecyclerView rvLines;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  public DialogServerSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout clTitle, @NonNull ImageView ivBackground,
      @NonNull RLinearLayout llLoading, @NonNull RecyclerView rvLines,
      @NonNull RTextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBackground = ivBackground;
    this.llLoading = llLoading;
    this.rvLines = rvLines;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root's layout params come from whatever container
    // later receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent would fail at addView below, so that combination
    // needs a real container.
    View root = inflater.inflate(R.layout.dialog_server_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the same order as the constructor parameters. Reordering them changes which
    // id gets reported when several views are missing.
    missingId: {
      id = R.id.clTitle;
      RConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llLoading;
      RLinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.rvLines;
      RecyclerView rvLines = ViewBindings.findChildViewById(rootView, id);
      if (rvLines == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast requires the layout root to be a
      // ConstraintLayout or a subclass of it.
      return new DialogServerSelectBinding((ConstraintLayout) rootView, clTitle, ivBackground,
          llLoading, rvLines, tvConfirm, tvTitle);
    }
    // For example, if clTitle, ivBackground and llLoading resolve but rvLines does not, the
    // message names the rvLines resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
