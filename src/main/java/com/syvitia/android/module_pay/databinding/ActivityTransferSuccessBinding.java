/*
 * Binds the activity_transfer_success layout to typed fields. inflate creates the tree and
 * delegates to bind, which resolves nineteen children by id under the root. bind then passes the
 * children to the constructor for storage. Lookups are scoped to the given root, so ids such as
 * ivBack, ivHistory, clTopBar, tvTitle and viewDivider reach this layout's views even though other
 * layouts in the module use the same names. bind fails fast with a NullPointerException on the
 * first absent child.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RTextView;

/**
 * Twenty public final view references, the root plus nineteen children, all filled by one bind
 * call over a single inflated tree.
 */
public final class ActivityTransferSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountIdText;

  @NonNull
  public final TextView accountIdTitleText;

  @NonNull
  public final TextView billIdText;

  @NonNull
  public final TextView billIdTitleText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RTextView continueButton;

  @NonNull
  public final RTextView finishButton;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView noteTitleText;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView transferIcon;

  @NonNull
  public final TextView transferAmountText;

  @NonNull
  public final TextView transferAmountTitleText;

  @NonNull
  public final TextView transferTimeText;

  @NonNull
  public final TextView transferTimeTitleText;

  /**
   * Parameters arrive in lookup order, not field order, and twelve of them are plain TextView, so
   * bind must pass arguments in exactly this sequence; a reordering type-checks yet swaps which
   * text a field points at.
   */
  public ActivityTransferSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topBar, @NonNull ImageView backIcon,
      @NonNull ImageView historyIcon, @NonNull ImageView transferIcon,
      @NonNull TextView accountIdText, @NonNull TextView accountIdTitleText,
      @NonNull TextView billIdText, @NonNull TextView billIdTitleText,
      @NonNull TextView contentText, @NonNull RTextView continueButton,
      @NonNull RTextView finishButton, @NonNull TextView noteText, @NonNull TextView noteTitleText,
      @NonNull TextView titleText, @NonNull TextView transferAmountText,
      @NonNull TextView transferAmountTitleText, @NonNull TextView transferTimeText,
      @NonNull TextView transferTimeTitleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.accountIdText = accountIdText;
    this.accountIdTitleText = accountIdTitleText;
    this.billIdText = billIdText;
    this.billIdTitleText = billIdTitleText;
    this.backIcon = backIcon;
    this.contentText = contentText;
    this.continueButton = continueButton;
    this.finishButton = finishButton;
    this.noteText = noteText;
    this.noteTitleText = noteTitleText;
    this.topBar = topBar;
    this.dividerView = dividerView;
    this.historyIcon = historyIcon;
    this.titleText = titleText;
    this.transferIcon = transferIcon;
    this.transferAmountText = transferAmountText;
    this.transferAmountTitleText = transferAmountTitleText;
    this.transferTimeText = transferTimeText;
    this.transferTimeTitleText = transferTimeTitleText;
  }

  /**
   * Gives back the root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and attachToParent false; the result is
   * detached and gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityTransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater use parent only to build layout params, and keeps
    // the returned view the layout root instead of parent. The root is attached by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_transfer_success, parent, false);
    // parent is dereferenced only on this branch, so a null parent is acceptable only while
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in sequence and builds the binding only when all nineteen exist;
   * the final cast requires the root to be a ConstraintLayout, otherwise ClassCastException.
   */
  @NonNull
  public static ActivityTransferSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere inside skips the constructor and lands on the throw below; the block
    // can end only by a break, because it finishes with return.
    missingId: {
      // Assigning id before each lookup keeps the failing id available after a break. If
      // ivTransfer is absent, the block exits with id equal to R.ViewId.ivTransfer and the
      // tvAccountId lookup onwards is skipped.
      id = R.ViewId.clTopBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.ViewId.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.ViewId.ivHistory;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.ViewId.ivTransfer;
      ImageView transferIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferIcon == null) {
        break missingId;
      }

      id = R.ViewId.tvAccountId;
      TextView accountIdText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdText == null) {
        break missingId;
      }

      id = R.ViewId.tvAccountIdTitle;
      TextView accountIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdTitleText == null) {
        break missingId;
      }

      id = R.ViewId.tvBillId;
      TextView billIdText = ViewBindings.findChildViewById(rootView, id);
      if (billIdText == null) {
        break missingId;
      }

      id = R.ViewId.tvBillIdTitle;
      TextView billIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (billIdTitleText == null) {
        break missingId;
      }

      id = R.ViewId.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.ViewId.tvContinue;
      RTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewId.tvFinish;
      RTextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.ViewId.tvNote;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.ViewId.tvNoteTitle;
      TextView noteTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noteTitleText == null) {
        break missingId;
      }

      id = R.ViewId.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewId.tvTransferAmount;
      TextView transferAmountText = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountText == null) {
        break missingId;
      }

      id = R.ViewId.tvTransferAmountTitle;
      TextView transferAmountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountTitleText == null) {
        break missingId;
      }

      id = R.ViewId.tvTransferTime;
      TextView transferTimeText = ViewBindings.findChildViewById(rootView, id);
      if (transferTimeText == null) {
        break missingId;
      }

      id = R.ViewId.tvTransferTimeTitle;
      TextView transferTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (transferTimeTitleText == null) {
        break missingId;
      }

      id = R.ViewId.viewDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // All nineteen lookups succeeded if control gets here; arguments are in the constructor's
      // parameter order.
      return new ActivityTransferSuccessBinding((ConstraintLayout) rootView, topBar, backIcon,
          historyIcon, transferIcon, accountIdText, accountIdTitleText, billIdText,
          billIdTitleText, contentText, continueButton, finishButton, noteText, noteTitleText,
          titleText, transferAmountText, transferAmountTitleText, transferTimeText,
          transferTimeTitleText, dividerView);
    }
    // getResources().getResourceName maps the failing id to a name in package:type/entry form,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
