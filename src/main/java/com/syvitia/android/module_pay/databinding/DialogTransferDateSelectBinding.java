/*
 * Binds the dialog_transfer_date_select layout, holding two WheelView pickers and two text views,
 * to its RConstraintLayout root. Both inflate overloads inflate detached and pass the root to
 * bind. bind finds the month wheel, year wheel, cancel text and confirm text in that order, and
 * builds the instance only if all four exist. Otherwise it throws naming the first missing id.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogTransferDateSelectBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * A WheelView from an outside picker library, bound to R.id.taskMonthWheel.
   */
  @NonNull
  public final WheelView monthWheel;

  /**
   * Bound to R.id.taskYearWheel. It is looked up after the month wheel, so a layout missing both
   * reports taskMonthWheel.
   */
  @NonNull
  public final WheelView yearWheel;

  @NonNull
  public final RTextView cancelText;

  @NonNull
  public final RTextView confirmText;

  /**
   * Stores the four views and the root as given, without null checks.
   */
  public DialogTransferDateSelectBinding(@NonNull RConstraintLayout rootView,
      @NonNull WheelView monthWheel, @NonNull WheelView yearWheel, @NonNull RTextView cancelText,
      @NonNull RTextView confirmText) {
    this.rootView = rootView;
    this.monthWheel = monthWheel;
    this.yearWheel = yearWheel;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the returned view is the layout root that bind expects.
    // Attaching happens only through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_transfer_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferDateSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Leaving this block through break skips the constructor call. id then holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.taskMonthWheel;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.taskYearWheel;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root is cast to RConstraintLayout, so a layout root of another type throws
      // ClassCastException here.
      return new DialogTransferDateSelectBinding((RConstraintLayout) rootView, monthWheel, yearWheel,
          cancelText, confirmText);
    }
    // Builds the error text from the resource name of the failed id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
