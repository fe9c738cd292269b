/*
 * Binds the dialog_phone_timeout layout to its ConstraintLayout root and two TextView fields.
 * inflate builds the tree and passes it to bind, which requires both views. If either is missing,
 * bind throws a NullPointerException naming the first one absent, with tvReconnect checked before
 * btnConfirm.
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

public final class DialogPhoneTimeoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReconnect;

  /**
   * Typed as TextView, so the view under R.id.btnConfirm must be a TextView or a subclass. Any
   * other class throws at the lookup's cast.
   */
  @NonNull
  public final TextView btnConfirm;

  public DialogPhoneTimeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReconnect,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvReconnect = tvReconnect;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root itself is returned; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneTimeoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvReconnect;
      TextView tvReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnect == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogPhoneTimeoutBinding((ConstraintLayout) rootView, tvReconnect, btnConfirm);
    }
    // Reached only after a failed lookup, when id holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
