/*
 * Binds the dialog_maintain layout to its confirm RTextView and its content TextView, with an
 * RConstraintLayout as root. inflate parses the layout and defers to bind, which either returns a
 * fully filled object or throws for the first view it cannot find.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogMaintainBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogMaintainBinding(@NonNull RConstraintLayout rootView,
      @NonNull RTextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaintainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no layout params from a parent, for callers that attach the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_maintain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaintainBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Worked case: tvConfirm is found and tvContent is missing; id was just set to R.id.tvContent,
    // so the thrown message names tvContent.
    missingId: {
      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; a root of another type fails here with
      // ClassCastException.
      return new DialogMaintainBinding((RConstraintLayout) rootView, tvConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
