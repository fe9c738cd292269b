/*
 * Holds the root of the dialog_pay_help layout and its two RTextViews, tvContact and tvCancel.
 * inflate builds the view tree and passes it to bind. bind fetches tvContact and then tvCancel,
 * and it either returns a binding with both set or throws with the name of the first missing id.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogPayHelpBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RTextView tvContact;

  @NonNull
  public final RTextView tvCancel;

  private DialogPayHelpBinding(@NonNull RLinearLayout rootView, @NonNull RTextView tvContact, @NonNull RTextView tvCancel) {
    this.rootView = rootView;
    this.tvContact = tvContact;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the inflated root is returned and LayoutParams come from parent. The manual
    // addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayHelpBinding bind(@NonNull View rootView) {
    int id;
    // If tvContact is missing, id still equals R.id.tvContact when the block is left, so the
    // message names tvContact even when tvCancel is missing as well.
    missingId: {
      id = R.id.tvContact;
      RTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast expects an RLinearLayout root; a different root type throws ClassCastException.
      return new DialogPayHelpBinding((RLinearLayout) rootView, tvContact, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
