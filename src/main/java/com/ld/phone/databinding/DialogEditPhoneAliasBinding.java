/*
 * Holds typed references to the dialog_edit_phone_alias views: a text field, a clear icon,
 * negative and positive actions and a title. inflate builds the tree and passes its root to bind.
 * bind finds the six children by ID in a fixed order and throws a NullPointerException naming the
 * first one absent. The constructor only stores what bind found.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogEditPhoneAliasBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final EditText aliasEdit;

  @NonNull
  public final ImageView clearIcon;

  /**
   * negativeLayout and negativeText, from llNegative and tvNegative, are looked up independently,
   * so both IDs must exist in the layout.
   */
  @NonNull
  public final RLinearLayout negativeLayout;

  @NonNull
  public final RTextView negativeText;

  @NonNull
  public final RTextView positiveText;

  @NonNull
  public final TextView titleText;

  public DialogEditPhoneAliasBinding(@NonNull RLinearLayout rootView, @NonNull EditText aliasEdit,
      @NonNull ImageView clearIcon, @NonNull RLinearLayout negativeLayout,
      @NonNull RTextView negativeText, @NonNull RTextView positiveText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.aliasEdit = aliasEdit;
    this.clearIcon = clearIcon;
    this.negativeLayout = negativeLayout;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPhoneAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPhoneAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting LayoutParams. Attaching with addView
    // keeps the returned root as the layout's top view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_edit_phone_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPhoneAliasBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The order etAlias, ivClear, llNegative, tvNegative, tvPositive, tvTitle decides which ID
      // is reported when several are missing.
      id = R.id.etAlias;
      EditText aliasEdit = ViewBindings.findChildViewById(rootView, id);
      if (aliasEdit == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.llNegative;
      RLinearLayout negativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (negativeLayout == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      RTextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      RTextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root of any class other than RLinearLayout throws ClassCastException here, even though
      // all six children were found.
      return new DialogEditPhoneAliasBinding((RLinearLayout) rootView, aliasEdit, clearIcon,
          negativeLayout, negativeText, positiveText, titleText);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
