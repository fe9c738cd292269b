/*
 * Binds the dialog_pay_success layout to its ConstraintLayout root plus four typed child views.
 * Both inflate overloads inflate detached and hand the root to bind. bind looks up ivBackground,
 * ivCoin, llConfirm and tvCoin in that order, and throws a NullPointerException naming the first
 * one not found. No state is kept beyond the final view references.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.xch168.stroketextview.StrokeTextView;
import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogPaySuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final RLinearLayout confirmLayout;

  /**
   * A StrokeTextView from an outside widget library, found by R.id.tvCoin.
   */
  @NonNull
  public final StrokeTextView coinText;

  /**
   * Assigns the references as given, with no checks. bind is the path that ensures none is null.
   */
  public DialogPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView coinImage,
      @NonNull RLinearLayout confirmLayout, @NonNull StrokeTextView coinText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.coinImage = coinImage;
    this.confirmLayout = confirmLayout;
    this.coinText = coinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not parent, is returned and passed to bind.
    // If attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On break, id still names the lookup that failed, since each assignment comes before its
    // search.
    missingId: {
      id = R.id.ivBackground;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      RLinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      StrokeTextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new DialogPaySuccessBinding((ConstraintLayout) rootView, backgroundImage, coinImage,
          confirmLayout, coinText);
    }
    // Converts the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
