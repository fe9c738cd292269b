/*
 * Binds the auto_mode_list_item layout: a FrameLayout root containing an RConstraintLayout, two
 * ImageViews, title and description TextViews, an RLinearLayout and one more TextView. Callers
 * inflate it, optionally against a parent for layout params, or pass an existing root to bind.
 * bind looks up seven views in a fixed order and builds the object only if all seven are present;
 * otherwise a NullPointerException names the first missing ID.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class AutoModeListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed with the RConstraintLayout class from the widget library imported above, and the lookup
   * casts to it.
   */
  @NonNull
  public final RConstraintLayout layoutMode;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RLinearLayout layoutInUse;

  @NonNull
  public final TextView tvInUse;

  /**
   * Private; bind supplies the root plus seven checked children in lookup order.
   */
  private AutoModeListItemBinding(@NonNull FrameLayout rootView, @NonNull RConstraintLayout layoutMode, @NonNull ImageView ivMode, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull ImageView ivQuestion, @NonNull RLinearLayout layoutInUse, @NonNull TextView tvInUse) {
    this.rootView = rootView;
    this.layoutMode = layoutMode;
    this.ivMode = ivMode;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.ivQuestion = ivQuestion;
    this.layoutInUse = layoutInUse;
    this.tvInUse = tvInUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoModeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the target ViewGroup with attachToParent false yields a detached root whose layout
   * params suit that parent.
   */
  @NonNull
  public static AutoModeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_mode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoModeListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; if ivQuestion is absent, four lookups have passed and id equals
    // R.id.ivQuestion when the block is left.
    int id;
    missingId: {
      id = R.id.layoutMode;
      RConstraintLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.layoutInUse;
      // A view of a class other than RLinearLayout under this ID fails here with
      // ClassCastException.
      RLinearLayout layoutInUse = ViewBindings.findChildViewById(rootView, id);
      if (layoutInUse == null) {
        break missingId;
      }

      id = R.id.tvInUse;
      TextView tvInUse = ViewBindings.findChildViewById(rootView, id);
      if (tvInUse == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, and the argument order must match the
      // constructor.
      return new AutoModeListItemBinding((FrameLayout) rootView, layoutMode, ivMode, tvTitle, tvDesc, ivQuestion, layoutInUse, tvInUse);
    }
    // Reached only through a break, so id is always the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
