/*
 * Binds the dialog_exchange_help layout and exposes an RLinearLayout root together with six child
 * views: a constraint container, two images, two row layouts and a title text. The inflate
 * overloads create the tree and pass it to bind. bind looks up each id in order under the root,
 * throws on the first absent one, and otherwise builds an immutable holder.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

/**
 * All fields are final and set only by the constructor, so a holder belongs to one inflated tree
 * for its whole life.
 */
public final class DialogExchangeHelpBinding implements ViewBinding {

  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RConstraintLayout moreLayout;

  @NonNull
  public final ImageView moreBorderImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final RLinearLayout discordLayout;

  @NonNull
  public final RLinearLayout okLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views with no checks of its own; the non-null guarantee comes from bind, which
   * calls it only after every lookup succeeded.
   */
  public DialogExchangeHelpBinding(@NonNull RLinearLayout rootView,
      @NonNull RConstraintLayout moreLayout, @NonNull ImageView moreBorderImage,
      @NonNull ImageView vipImage, @NonNull RLinearLayout discordLayout,
      @NonNull RLinearLayout okLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.moreLayout = moreLayout;
    this.moreBorderImage = moreBorderImage;
    this.vipImage = vipImage;
    this.discordLayout = discordLayout;
    this.okLayout = okLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns this layout's root and not the parent;
    // parent is still passed so that layout params match it. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_exchange_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeHelpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break at the first null lookup, skipping the return; id then
    // still holds the id that failed.
    missingId: {
      id = R.id.clMore;
      RConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.ivMoreBorder;
      ImageView moreBorderImage = ViewBindings.findChildViewById(rootView, id);
      if (moreBorderImage == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      // The lookup type is fixed by the variable, so a view with this id that is not an
      // RLinearLayout throws ClassCastException here.
      id = R.id.llDiscord;
      RLinearLayout discordLayout = ViewBindings.findChildViewById(rootView, id);
      if (discordLayout == null) {
        break missingId;
      }

      id = R.id.llOk;
      RLinearLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      // The id name tvTitle also appears in other layouts of this module, and that does not clash,
      // because the search covers only views under this rootView.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the root view to be an RLinearLayout; a different root throws ClassCastException.
      return new DialogExchangeHelpBinding((RLinearLayout) rootView, moreLayout, moreBorderImage,
          vipImage, discordLayout, okLayout, titleText);
    }
    // Builds the message from the full resource name of the id that failed, for example one ending
    // in id/llOk if that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
