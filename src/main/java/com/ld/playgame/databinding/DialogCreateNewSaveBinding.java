/*
 * Binds the views of the dialog_create_new_save layout to typed fields. The two inflate overloads
 * build that layout and pass its root to bind, which looks up one EditText and two RTextViews by
 * ID. It returns a binding only when all three are found, and otherwise throws. Callers keep the
 * returned object and use its fields and getRoot instead of searching the view tree again.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every field is non-null when the instance comes from bind, because bind constructs it only after
 * all three lookups succeed.
 */
public final class DialogCreateNewSaveBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  public DialogCreateNewSaveBinding(@NonNull RLinearLayout rootView, @NonNull EditText etName,
      @NonNull RTextView tvCancel, @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateNewSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateNewSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. Adding happens just below, so a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_create_new_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateNewSaveBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break reports the first missing view in order
    // etName, tvCancel, tvConfirm. For example, if tvCancel is absent the message ends with its
    // resource name, such as package:id/tvCancel.
    missingId: {
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      return new DialogCreateNewSaveBinding((RLinearLayout) rootView, etName, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
