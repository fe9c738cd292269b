/*
 * Connects the activity_transfer_accounts layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id under that root and
 * passes them all to the constructor, which stores them in public final fields. Callers then read
 * views from those fields and from getRoot. Each bind call makes a new object for that one tree,
 * and no state is shared between instances; a missing child makes bind throw a
 * NullPointerException naming the id.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds twenty references, the root plus nineteen children; for an instance built by bind every
 * field is non-null, because bind reaches the constructor only after every lookup succeeded.
 */
public final class ActivityTransferAccountsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText accountIdInput;

  @NonNull
  public final TextView acceptAccountIdText;

  @NonNull
  public final RConstraintLayout accountIdLayout;

  @NonNull
  public final TextView accountTipsText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceTipsText;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final EditText priceInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RFrameLayout noteLayout;

  @NonNull
  public final RConstraintLayout transferLayout;

  @NonNull
  public final TextView tips1Text;

  @NonNull
  public final TextView usDollarText;

  /**
   * Parameters come in a different order from the field declarations and the assignments below.
   * bind passes its arguments by position, and several parameters share a type (three EditText,
   * six TextView, three ImageView), so a swapped argument would still compile but put the wrong
   * view in a field.
   */
  public ActivityTransferAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topBar, @NonNull RConstraintLayout transferLayout,
      @NonNull EditText accountIdInput, @NonNull EditText noteInput, @NonNull EditText priceInput,
      @NonNull FrameLayout confirmLayout, @NonNull RFrameLayout noteLayout,
      @NonNull ImageView backIcon, @NonNull ImageView clearIcon, @NonNull ImageView historyIcon,
      @NonNull RConstraintLayout accountIdLayout, @NonNull TextView acceptAccountIdText,
      @NonNull TextView accountTipsText, @NonNull TextView balanceText,
      @NonNull TextView balanceTipsText, @NonNull RTextView confirmButton,
      @NonNull TextView tips1Text, @NonNull TextView usDollarText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.accountIdInput = accountIdInput;
    this.acceptAccountIdText = acceptAccountIdText;
    this.accountIdLayout = accountIdLayout;
    this.accountTipsText = accountTipsText;
    this.balanceText = balanceText;
    this.balanceTipsText = balanceTipsText;
    this.confirmLayout = confirmLayout;
    this.confirmButton = confirmButton;
    this.dividerView = dividerView;
    this.historyIcon = historyIcon;
    this.noteInput = noteInput;
    this.backIcon = backIcon;
    this.topBar = topBar;
    this.priceInput = priceInput;
    this.clearIcon = clearIcon;
    this.noteLayout = noteLayout;
    this.transferLayout = transferLayout;
    this.tips1Text = tips1Text;
    this.usDollarText = usDollarText;
  }

  /**
   * Returns the same ConstraintLayout that bind received, already typed as ConstraintLayout, so it
   * can go straight to setContentView or into a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent and no layout
   * params generated from a container.
   */
  @NonNull
  public static ActivityTransferAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching: the inflater then uses parent only
    // to build layout params and returns the layout's own root rather than parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.activity_transfer_accounts, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and returns an instance only when all nineteen are
   * found. rootView must itself be a ConstraintLayout, or the cast in the return throws
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static ActivityTransferAccountsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump with break straight to the error path after
    // it, skipping the constructor. Control leaves the block normally only through a break, since
    // its last statement returns.
    missingId: {
      // id is set before each lookup so that it still holds the failing id after a break. If
      // clTopBar, clTransfer and etAccountId are found but etNote is not, the block exits with id
      // equal to R.ViewId.etNote. Later lookups are never tried, so only the first missing view in
      // this order is reported.
      id = R.ViewId.clTopBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.ViewId.clTransfer;
      RConstraintLayout transferLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLayout == null) {
        break missingId;
      }

      id = R.ViewId.etAccountId;
      EditText accountIdInput = ViewBindings.findChildViewById(rootView, id);
      if (accountIdInput == null) {
        break missingId;
      }

      id = R.ViewId.etNote;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.ViewId.etPrice;
      EditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.ViewId.flConfirm;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.ViewId.flNote;
      RFrameLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.ViewId.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.ViewId.ivClear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.ViewId.ivHistory;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.ViewId.llAccountId;
      RConstraintLayout accountIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountIdLayout == null) {
        break missingId;
      }

      id = R.ViewId.tvAcceptAccountId;
      TextView acceptAccountIdText = ViewBindings.findChildViewById(rootView, id);
      if (acceptAccountIdText == null) {
        break missingId;
      }

      id = R.ViewId.tvAccountTips;
      TextView accountTipsText = ViewBindings.findChildViewById(rootView, id);
      if (accountTipsText == null) {
        break missingId;
      }

      id = R.ViewId.tvBalance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.ViewId.tvBalanceTips;
      TextView balanceTipsText = ViewBindings.findChildViewById(rootView, id);
      if (balanceTipsText == null) {
        break missingId;
      }

      id = R.ViewId.tvConfirm;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.ViewId.tvTips1;
      TextView tips1Text = ViewBindings.findChildViewById(rootView, id);
      if (tips1Text == null) {
        break missingId;
      }

      id = R.ViewId.tvUsDollar;
      TextView usDollarText = ViewBindings.findChildViewById(rootView, id);
      if (usDollarText == null) {
        break missingId;
      }

      id = R.ViewId.viewDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Argument order here matches the constructor's parameter order, which is also the lookup
      // order above.
      return new ActivityTransferAccountsBinding((ConstraintLayout) rootView, topBar,
          transferLayout, accountIdInput, noteInput, priceInput, confirmLayout, noteLayout,
          backIcon, clearIcon, historyIcon, accountIdLayout, acceptAccountIdText, accountTipsText,
          balanceText, balanceTipsText, confirmButton, tips1Text, usDollarText, dividerView);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message. The
    // String named missingId does not clash with the block label, because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
