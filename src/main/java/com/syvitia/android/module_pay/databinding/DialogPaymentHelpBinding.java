/*
 * Binds the dialog_payment_help layout to a plain ConstraintLayout root and five child views: a
 * nested rounded container, two row layouts and two text views. The inflate overloads create the
 * views detached and delegate to bind. bind checks clHelp, llConfirm, llDiscord, tvContent and
 * tvTitle in that order. It stops at the first id not found and throws a NullPointerException with
 * that id's resource name.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogPaymentHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested RConstraintLayout under R.id.clHelp, separate from the root, whose type is the plain
   * ConstraintLayout.
   */
  @NonNull
  public final RConstraintLayout helpLayout;

  /**
   * Uses R.id.llConfirm, the same id name the pay success binding looks up. Each lookup is scoped
   * to its own root view, so the shared id does not mix the two layouts.
   */
  @NonNull
  public final RLinearLayout confirmLayout;

  @NonNull
  public final RLinearLayout discordLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Plain field assignment. Nullness is ensured only by bind's checks, not here.
   */
  public DialogPaymentHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout helpLayout, @NonNull RLinearLayout confirmLayout,
      @NonNull RLinearLayout discordLayout, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.helpLayout = helpLayout;
    this.confirmLayout = confirmLayout;
    this.discordLayout = discordLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root itself. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_payment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each search, so when a search returns null, id still identifies it for the
    // error message below.
    missingId: {
      id = R.id.clHelp;
      RConstraintLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      RLinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.llDiscord;
      RLinearLayout discordLayout = ViewBindings.findChildViewById(rootView, id);
      if (discordLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All five views were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogPaymentHelpBinding((ConstraintLayout) rootView, helpLayout, confirmLayout,
          discordLayout, contentText, titleText);
    }
    // Reports only the first missing id in lookup order, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
