/*
 * Binds the dialog_transfer layout to its ConstraintLayout root, three TextViews and one
 * RTextView. Either inflate overload inflates the layout, can attach it to a parent, and calls
 * bind. bind looks the four views up in a fixed order and builds the binding only if all are
 * present. The first missing one produces a NullPointerException with its resource name.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;
import com.ruffian.library.widget.RTextView;

public final class DialogTransferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTargetUserId;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView btnCancel;

  /**
   * Unlike the other views, this is an RTextView from the com.ruffian widget library. The view
   * under R.id.tvConfirm must be that class or a subclass, or the lookup's cast throws.
   */
  @NonNull
  public final RTextView tvConfirm;

  public DialogTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTargetUserId,
      @NonNull TextView tvCount,
      @NonNull TextView btnCancel,
      @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.tvTargetUserId = tvTargetUserId;
    this.tvCount = tvCount;
    this.btnCancel = btnCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout itself; parent only supplies layout params when
    // non-null.
    View root = inflater.inflate(R.layout.dialog_transfer, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup control leaves this block with id set to that view's id, and later
    // views are not checked.
    missingId: {
      id = R.id.tvTargetUserId;
      TextView tvTargetUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetUserId == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Arguments follow the constructor order, and the cast requires a ConstraintLayout root.
      return new DialogTransferBinding((ConstraintLayout) rootView, tvTargetUserId, tvCount, btnCancel, tvConfirm);
    }
    // getResourceName expands the failed id to its full name. If only tvConfirm is missing, for
    // example, the message ends in id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
