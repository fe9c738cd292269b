/*
 * Binds the dialog_security_password layout to typed, final view fields so callers can reach each
 * child without repeating lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves thirteen required children by ID in a fixed order, then passes them, with
 * the root cast to RLinearLayout, to the constructor. An instance only holds references set once
 * by the constructor, and getRoot returns the top view for the caller to attach or show.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds one reference per required view; every field is final and assigned only in the
 * constructor, so a binding never changes which views it points at.
 */
public final class DialogSecurityPasswordBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value of getRoot; its runtime type must be
   * RLinearLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final REditText edit1;

  @NonNull
  public final REditText edit2;

  @NonNull
  public final REditText edit3;

  @NonNull
  public final REditText edit4;

  @NonNull
  public final REditText edit5;

  @NonNull
  public final REditText edit6;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final RTextView tvForgetPassword;

  @NonNull
  public final TextView tvForgetPasswordTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given without checking them; going through bind is what guarantees every
   * argument came from the same tree and was found.
   */
  public DialogSecurityPasswordBinding(@NonNull RLinearLayout rootView, @NonNull REditText edit1,
      @NonNull REditText edit2, @NonNull REditText edit3, @NonNull REditText edit4,
      @NonNull REditText edit5, @NonNull REditText edit6, @NonNull ImageView ivCheck,
      @NonNull ImageView ivFinish, @NonNull LinearLayout llCheck, @NonNull LinearLayout llPassword,
      @NonNull RTextView tvForgetPassword, @NonNull TextView tvForgetPasswordTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.edit5 = edit5;
    this.edit6 = edit6;
    this.ivCheck = ivCheck;
    this.ivFinish = ivFinish;
    this.llCheck = llCheck;
    this.llPassword = llPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvForgetPasswordTips = tvForgetPasswordTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent-specific layout params are applied
    // and the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent; parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.dialog_security_password, parent, false);
    // Attaching by hand after inflation means a null parent combined with attachToParent true
    // throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityPasswordBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; when a lookup fails, the labeled block is left with id still
    // set to that ID, which then names the missing view in the error.
    int id;
    missingId: {
      // Each lookup searches below rootView, not rootView itself, and the block is abandoned at
      // the first absent view: if edit_3 is missing, edit_1 and edit_2 resolve, id stays at
      // R.id.edit_3, and the later IDs are never tried.
      id = R.id.edit_1;
      REditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit_2;
      REditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit_3;
      REditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit_4;
      REditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.edit_5;
      REditText edit5 = ViewBindings.findChildViewById(rootView, id);
      if (edit5 == null) {
        break missingId;
      }

      id = R.id.edit_6;
      REditText edit6 = ViewBindings.findChildViewById(rootView, id);
      if (edit6 == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      RTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvForgetPasswordTips;
      TextView tvForgetPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPasswordTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast is the last check and
      // fails if the layout's top element is not an RLinearLayout.
      return new DialogSecurityPasswordBinding((RLinearLayout) rootView, edit1, edit2, edit3, edit4,
          edit5, edit6, ivCheck, ivFinish, llCheck, llPassword, tvForgetPassword,
          tvForgetPasswordTips, tvTitle);
    }
    // getResourceName turns the leftover ID into its package:type/entry name for the message, and
    // the unchecked NullPointerException reports that the layout lacks a view this binding
    // requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
