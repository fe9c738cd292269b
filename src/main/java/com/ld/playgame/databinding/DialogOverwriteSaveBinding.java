/*
 * Binds the views of the dialog_overwrite_save layout to typed fields: a RecyclerView and two
 * RTextViews under an RLinearLayout root. The inflate overloads build the layout and route it
 * through bind. bind looks up each child by ID, in the order rvCloud, tvCancel, tvConfirm. It
 * builds the binding only when all are present, and otherwise throws a NullPointerException naming
 * the first missing ID.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * All fields are final and non-null once bind returns, so rvCloud can receive an adapter without a
 * null check.
 */
public final class DialogOverwriteSaveBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RecyclerView rvCloud;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  public DialogOverwriteSaveBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView rvCloud, @NonNull RTextView tvCancel, @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.rvCloud = rvCloud;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverwriteSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverwriteSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params while inflating; attaching is done explicitly next,
    // so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_overwrite_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverwriteSaveBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, the break leaves it on the first view not found. If
    // rvCloud is missing, neither button is searched and the message names rvCloud.
    missingId: {
      id = R.id.rvCloud;
      RecyclerView rvCloud = ViewBindings.findChildViewById(rootView, id);
      if (rvCloud == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be an RLinearLayout; any other root type throws
      // a ClassCastException here.
      return new DialogOverwriteSaveBinding((RLinearLayout) rootView, rvCloud, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
