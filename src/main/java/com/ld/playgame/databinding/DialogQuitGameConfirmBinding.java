/*
 * Wraps the dialog_quit_game_confirm layout, whose root is a plain ConstraintLayout, exposing an
 * RImageView, back and quit buttons, and the content and title texts. The inflate overloads create
 * the view tree and hand it to bind. bind checks the five children in order and builds the
 * instance only when all of them are present. The fields are final, so the references never change
 * after construction.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class DialogQuitGameConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final RTextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RTextView tvQuit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes views that are already resolved and does no lookup or check of its own.
   * Code that calls it directly instead of through bind must supply the matching children itself.
   */
  public DialogQuitGameConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView ivImage, @NonNull RTextView tvBack, @NonNull TextView tvContent,
      @NonNull RTextView tvQuit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvQuit = tvQuit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitGameConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitGameConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quit_game_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitGameConfirmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivImage;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvBack;
      RTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      RTextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // By the time this line runs, all five lookups have returned non-null views.
      return new DialogQuitGameConfirmBinding((ConstraintLayout) rootView, ivImage, tvBack,
          tvContent, tvQuit, tvTitle);
    }
    // Only one id is ever reported. If tvBack and tvQuit are both missing, the break after tvBack
    // fires first, so the message names only tvBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
