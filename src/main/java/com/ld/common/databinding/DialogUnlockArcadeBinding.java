/*
 * Binds the dialog_unlock_arcade layout: a ConstraintLayout root and thirteen child views, each
 * held in a public final field. Field names differ from layout ids. For example, the view with id
 * ivCancel is stored as cancelImage and welBannerContainer as bannerContainer, so code reading a
 * field and the layout use different names. inflate creates the tree and hands it to bind. bind
 * looks up every id in a fixed order, throws on the first absent one, and passes the views
 * positionally to the constructor.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogUnlockArcadeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final RImageView cover;

  @NonNull
  public final RLinearLayout cancelLayout;

  /**
   * Holds the RTextView whose layout id is tvBackground.
   */
  @NonNull
  public final RTextView background;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView loading;

  @NonNull
  public final TextView percent;

  @NonNull
  public final RTextView play;

  @NonNull
  public final TextView title;

  /**
   * Holds the view with id tvUnlock, which is an RLinearLayout rather than a text view.
   */
  @NonNull
  public final RLinearLayout unlock;

  @NonNull
  public final RTextView watchAds;

  /**
   * Holds the androidx CardView found under id welBannerContainer.
   */
  @NonNull
  public final CardView bannerContainer;

  /**
   * Parameters are positional: five are TextView, three are RTextView and two are RLinearLayout.
   * Swapping two of the same type in bind compiles but binds the wrong views. Each parameter goes
   * to the field named without its id prefix, except ivCancel and llCancel.
   */
  public DialogUnlockArcadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull RImageView ivCover, @NonNull RLinearLayout llCancel,
      @NonNull RTextView tvBackground, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvLoading, @NonNull TextView tvPercent, @NonNull RTextView tvPlay,
      @NonNull TextView tvTitle, @NonNull RLinearLayout tvUnlock, @NonNull RTextView tvWatchAds,
      @NonNull CardView welBannerContainer) {
    this.rootView = rootView;
    // ivCancel and llCancel become cancelImage and cancelLayout, so they do not collide with the
    // field cancel, which receives tvCancel.
    this.cancelImage = ivCancel;
    this.cover = ivCover;
    this.cancelLayout = llCancel;
    this.background = tvBackground;
    this.cancel = tvCancel;
    this.content = tvContent;
    this.loading = tvLoading;
    this.percent = tvPercent;
    this.play = tvPlay;
    this.title = tvTitle;
    this.unlock = tvUnlock;
    this.watchAds = tvWatchAds;
    this.bannerContainer = welBannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockArcadeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the ConstraintLayout root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockArcadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params. The root is added below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unlock_arcade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockArcadeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Thirteen lookups run in this order. For example, if ivCancel through tvContent exist but
      // tvLoading does not, the seventh check breaks out with id holding R.id.tvLoading.
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llCancel;
      RLinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.tvBackground;
      RTextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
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

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      RTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      // findChildViewById is generic, so the type check happens at this assignment. If the layout
      // declares tvUnlock as another type, this throws ClassCastException rather than reporting a
      // missing view.
      RLinearLayout tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tvWatchAds;
      RTextView tvWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAds == null) {
        break missingId;
      }

      id = R.id.welBannerContainer;
      CardView welBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (welBannerContainer == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and must pass arguments in the constructor's exact
      // order.
      return new DialogUnlockArcadeBinding((ConstraintLayout) rootView, ivCancel, ivCover, llCancel,
          tvBackground, tvCancel, tvContent, tvLoading, tvPercent, tvPlay, tvTitle, tvUnlock,
          tvWatchAds, welBannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
