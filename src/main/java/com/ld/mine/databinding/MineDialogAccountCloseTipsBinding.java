/*
 * Binds the mine_dialog_account_close_tips layout, an RConstraintLayout with a close icon and two
 * RTextViews. inflate creates the view tree and hands it to bind, which fetches ivClose, tvConfirm
 * and tvCancel in that order. It returns a binding only when all three are present and otherwise
 * throws. closeButton, confirmButton and cancelButton map to those IDs in the same order.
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

public final class MineDialogAccountCloseTipsBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final RTextView cancelButton;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private MineDialogAccountCloseTipsBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull RTextView confirmButton, @NonNull RTextView cancelButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogAccountCloseTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogAccountCloseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is needed for layout params; addView below runs only when attachToParent is true
    // and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.mine_dialog_account_close_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogAccountCloseTipsBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup id still holds the ID that was searched, so the exception names the first
    // missing view; a missing tvConfirm is reported before tvCancel is even looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not an RConstraintLayout.
      return new MineDialogAccountCloseTipsBinding((RConstraintLayout) rootView, closeButton, confirmButton, cancelButton);
    }
    // The resource name of the missing ID goes into the message, so it reads as a view name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
