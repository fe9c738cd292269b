/*
 * Binds the dialog_exchange_hint layout, which has a cancel button, a confirm button and a content
 * text under an RConstraintLayout root. inflate creates the tree and bind looks up the three views
 * in order. bind throws on the first missing view or returns a holder whose fields never change.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogExchangeHintBinding implements ViewBinding {

  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final TextView contentText;

  /**
   * Stores the views as given; bind calls this only once all three lookups returned non-null.
   */
  public DialogExchangeHintBinding(@NonNull RConstraintLayout rootView,
      @NonNull RTextView cancelButton, @NonNull RTextView confirmButton,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind gets this layout's root; if attachToParent is true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_exchange_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeHintBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block means a lookup failed and leaves id on that view's id;
    // falling out of the block is impossible on success because of the return inside.
    missingId: {
      id = R.id.tvCancel;
      RTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Requires the root to be an RConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogExchangeHintBinding((RConstraintLayout) rootView, cancelButton,
          confirmButton, contentText);
    }
    // Example: with tvConfirm absent, tvCancel passes, id stays R.id.tvConfirm, and the message
    // ends in id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
