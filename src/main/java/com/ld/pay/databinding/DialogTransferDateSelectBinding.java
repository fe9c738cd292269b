/*
 * Binds the dialog_transfer_date_select layout, two WheelView fields and two RTextView fields
 * under an RConstraintLayout root. inflate creates the view tree and calls bind, which finds
 * wheelYear, wheelMonth, btnCancel and btnConfirm in that order. bind builds the binding only when
 * all four are present, and otherwise throws naming the first ID it could not find.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.contrarywind.view.WheelView;
import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogTransferDateSelectBinding implements ViewBinding {
  /**
   * getRoot returns it as RConstraintLayout, a narrower type than the View the interface declares.
   */
  @NonNull
  private final RConstraintLayout rootView;

  /**
   * A WheelView from com.contrarywind.view; the view under ID wheelYear must be that class or a
   * subclass.
   */
  @NonNull
  public final WheelView wheelYear;

  @NonNull
  public final WheelView wheelMonth;

  /**
   * btnCancel and btnConfirm must both be RTextView instances.
   */
  @NonNull
  public final RTextView btnCancel;

  @NonNull
  public final RTextView btnConfirm;

  private DialogTransferDateSelectBinding(@NonNull RConstraintLayout rootView, @NonNull WheelView wheelYear, @NonNull WheelView wheelMonth, @NonNull RTextView btnCancel, @NonNull RTextView btnConfirm) {
    this.rootView = rootView;
    this.wheelYear = wheelYear;
    this.wheelMonth = wheelMonth;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_transfer_date_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferDateSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id just before its lookup, so the exception after the block can name
    // whichever one broke out.
    missingId: {
      id = R.id.wheelYear;
      WheelView wheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      id = R.id.wheelMonth;
      WheelView wheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      RTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      RTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Requires the layout's root to be an RConstraintLayout; a plain ConstraintLayout root would
      // fail this cast.
      return new DialogTransferDateSelectBinding((RConstraintLayout) rootView, wheelYear, wheelMonth, btnCancel, btnConfirm);
    }
    // Builds the message from the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
