/*
 * Binds the dialog_common2 layout to typed fields: a LinearLayout root with a title, content text,
 * a negative area made of a layout, icon and text, and a positive RTextView. inflate builds the
 * layout and passes its root to bind, which resolves the six ids in order and either returns a
 * full instance or throws with the first missing id's name.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.R;
import com.ruffian.library.widget.RTextView;

public final class DialogCommon2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNegativeIcon;

  @NonNull
  public final LinearLayout layoutNegative;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  /**
   * Typed as RTextView, so the view with id tvPositive must be that class or a subclass; a plain
   * TextView there makes bind throw ClassCastException.
   */
  @NonNull
  public final RTextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private DialogCommon2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivNegativeIcon, @NonNull LinearLayout layoutNegative, @NonNull TextView tvContent, @NonNull TextView tvNegative, @NonNull RTextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNegativeIcon = ivNegativeIcon;
    this.layoutNegative = layoutNegative;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommon2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params derived from parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_common2, parent, false);
    // A true attachToParent assumes parent is not null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommon2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw with id set to the lookup
    // that failed; for example, if only layoutNegative is absent, ivNegativeIcon passes and the
    // message names layoutNegative.
    missingId: {
      id = R.id.ivNegativeIcon;
      ImageView ivNegativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNegativeIcon == null) {
        break missingId;
      }

      id = R.id.layoutNegative;
      LinearLayout layoutNegative = ViewBindings.findChildViewById(rootView, id);
      if (layoutNegative == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new DialogCommon2Binding((LinearLayout) rootView, ivNegativeIcon, layoutNegative, tvContent, tvNegative, tvPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
