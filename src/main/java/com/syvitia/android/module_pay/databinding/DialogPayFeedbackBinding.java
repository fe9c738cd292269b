/*
 * Holds typed references to the views of the dialog_pay_feedback layout, so callers reach them
 * without repeated id lookups. Callers either use one of the inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind resolves eleven child views by id
 * in a fixed order and builds the instance only when every one is present. Otherwise it throws a
 * NullPointerException naming the first absent id. All fields are final and set once in the
 * constructor.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogPayFeedbackBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * Found under R.id.editText. Most field names here differ from their ids, so match fields to
   * layout views through bind rather than by name.
   */
  @NonNull
  public final REditText feedbackEditText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The four item layouts are looked up by ids llItem1 through llItem4, in number order.
   */
  @NonNull
  public final RLinearLayout itemLayout1;

  @NonNull
  public final RLinearLayout itemLayout2;

  @NonNull
  public final RLinearLayout itemLayout3;

  @NonNull
  public final RLinearLayout itemLayout4;

  /**
   * The four check boxes are looked up by ids pay_check_1 through pay_check_4, after all four item
   * layouts.
   */
  @NonNull
  public final RCheckBox payCheck1;

  @NonNull
  public final RCheckBox payCheck2;

  @NonNull
  public final RCheckBox payCheck3;

  @NonNull
  public final RCheckBox payCheck4;

  /**
   * Bound to R.id.tvFeedback, the last id that bind checks.
   */
  @NonNull
  public final RTextView feedbackText;

  public DialogPayFeedbackBinding(@NonNull RConstraintLayout rootView,
      @NonNull REditText feedbackEditText, @NonNull ImageView closeIcon,
      @NonNull RLinearLayout itemLayout1, @NonNull RLinearLayout itemLayout2,
      @NonNull RLinearLayout itemLayout3, @NonNull RLinearLayout itemLayout4,
      @NonNull RCheckBox payCheck1, @NonNull RCheckBox payCheck2, @NonNull RCheckBox payCheck3,
      @NonNull RCheckBox payCheck4, @NonNull RTextView feedbackText) {
    this.rootView = rootView;
    this.feedbackEditText = feedbackEditText;
    this.closeIcon = closeIcon;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.itemLayout4 = itemLayout4;
    this.payCheck1 = payCheck1;
    this.payCheck2 = payCheck2;
    this.payCheck3 = payCheck3;
    this.payCheck4 = payCheck4;
    this.feedbackText = feedbackText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach. The layout's root layout_* attributes then get no
    // parent to apply to, and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and bind receives that root. parent only supplies layout params, and addView
    // attaches explicitly. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_pay_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so on break id holds the lookup that failed. For
    // example, if ivClose and llItem3 are both missing, the search stops at ivClose and only that
    // name is reported.
    missingId: {
      id = R.id.editText;
      REditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.llItem1;
      RLinearLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.llItem2;
      RLinearLayout itemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout2 == null) {
        break missingId;
      }

      id = R.id.llItem3;
      RLinearLayout itemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout3 == null) {
        break missingId;
      }

      id = R.id.llItem4;
      RLinearLayout itemLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout4 == null) {
        break missingId;
      }

      id = R.id.pay_check_1;
      RCheckBox payCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (payCheck1 == null) {
        break missingId;
      }

      id = R.id.pay_check_2;
      RCheckBox payCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (payCheck2 == null) {
        break missingId;
      }

      id = R.id.pay_check_3;
      RCheckBox payCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (payCheck3 == null) {
        break missingId;
      }

      id = R.id.pay_check_4;
      RCheckBox payCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (payCheck4 == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      RTextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the root view to be an
      // RConstraintLayout, otherwise it throws ClassCastException.
      return new DialogPayFeedbackBinding((RConstraintLayout) rootView, feedbackEditText, closeIcon,
          itemLayout1, itemLayout2, itemLayout3, itemLayout4, payCheck1, payCheck2, payCheck3,
          payCheck4, feedbackText);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/tvFeedback, so the message is readable. A NullPointerException is thrown even though
    // nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
