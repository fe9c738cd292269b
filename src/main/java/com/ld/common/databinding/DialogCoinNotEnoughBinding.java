/*
 * Binds the dialog_coin_not_enough layout to typed references to its views. inflate turns the
 * layout into a view tree and passes the root to bind. bind looks up nine children by id and gives
 * them, with the root, to the private constructor. Callers reach the views only through public
 * final fields, so each is set once and never changes. If a required child is absent, bind throws
 * rather than return a partly filled object.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogCoinNotEnoughBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llCoins;

  @NonNull
  public final RConstraintLayout rlRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvMakeCoin;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so bind is the only way to build an instance, and every field refers to a view found
   * under the same root.
   */
  private DialogCoinNotEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat llCoins, @NonNull RConstraintLayout rlRoot,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvGameTitle,
      @NonNull TextView tvMakeCoin, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.llCoins = llCoins;
    this.rlRoot = rlRoot;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvGameTitle = tvGameTitle;
    this.tvMakeCoin = tvMakeCoin;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attachment is left to the step below; attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_coin_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Each id is stored before its lookup, so after a break it still holds the id of the view that
    // was not found; for example, if ivAvatar and ivClose are found but llCoins is not, id is
    // R.id.llCoins and the message names it.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCoins;
      LinearLayoutCompat llCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RConstraintLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tvMakeCoin;
      TextView tvMakeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeCoin == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogCoinNotEnoughBinding((ConstraintLayout) rootView, ivAvatar, ivClose,
          llCoins, rlRoot, tvCancel, tvContent, tvGameTitle, tvMakeCoin, tvPrice);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
