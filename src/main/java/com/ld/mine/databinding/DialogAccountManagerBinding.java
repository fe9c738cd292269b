/*
 * Gives typed access to the dialog_account_manager layout. inflate turns the layout into a view
 * tree and passes it to bind. bind looks up three child views by id and keeps them in final fields
 * next to the RConstraintLayout root. The lookups run in a fixed order and stop at the first id
 * that is absent, so any binding that is returned has every field set.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogAccountManagerBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  /**
   * b is the view found under R.id.ivClose, d is the one under tvSetSecurePwd, and c is the one
   * under tvVerifySecurePwd, as assigned in bind.
   */
  @NonNull
  public final ImageView b;

  @NonNull
  public final RTextView d;

  @NonNull
  public final RTextView c;

  private DialogAccountManagerBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView b, @NonNull RTextView d, @NonNull RTextView c) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.c = c;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies LayoutParams and the inflated root
    // itself is returned; attachment happens below through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it names the first missing
    // view. For example, if ivClose is found but tvSetSecurePwd is not, the message names
    // tvSetSecurePwd.
    missingId: {
      id = R.id.ivClose;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tvSetSecurePwd;
      RTextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tvVerifySecurePwd;
      RTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The cast expects the layout root to be an RConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAccountManagerBinding((RConstraintLayout) rootView, b, d, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
