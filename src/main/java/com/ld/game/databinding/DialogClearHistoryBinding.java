/*
 * Binds the dialog_clear_history layout. Inflation is routed into bind, which looks up the one
 * required child, the RTextView with id btn. It wraps that child with the root RLinearLayout in a
 * holder with final fields. A missing child makes bind throw instead of returning a half-filled
 * binding.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogClearHistoryBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootLayout;

  @NonNull
  public final RTextView clearButton;

  private DialogClearHistoryBinding(@NonNull RLinearLayout rootLayout,
      @NonNull RTextView clearButton) {
    this.rootLayout = rootLayout;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogClearHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; attaching is done below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clear_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, which
    // the error message then uses.
    missingId: {
      id = R.id.btn;
      RTextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not an RLinearLayout throws
      // ClassCastException here.
      return new DialogClearHistoryBinding((RLinearLayout) rootView, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
