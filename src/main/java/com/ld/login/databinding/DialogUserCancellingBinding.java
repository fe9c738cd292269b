/*
 * Binds the dialog_user_cancelling layout: an RConstraintLayout root and three text views looked
 * up under tvContent, tvCancel and tvConfirm, stored in b, c and d in that order. inflate builds
 * the tree and passes it to bind. bind finds all three before constructing the binding, so every
 * field is non-null once an instance exists.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.login.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogUserCancellingBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final RTextView c;

  @NonNull
  public final RTextView d;

  private DialogUserCancellingBinding(@NonNull RConstraintLayout rootView, @NonNull TextView b, @NonNull RTextView c, @NonNull RTextView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCancellingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent layout params and no addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCancellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_cancelling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCancellingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still holding its ID, which getResourceName turns into the
    // name shown in the NullPointerException.
    missingId: {
      id = R.id.tvContent;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // The cast runs only after all three views are found, and a root of another type throws
      // ClassCastException here.
      return new DialogUserCancellingBinding((RConstraintLayout) rootView, b, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
