/*
 * Binds the quit-game dialog layout to typed view references. inflate builds the view tree from
 * the layout resource and passes it to bind. bind looks up four child views by ID and wraps them,
 * together with the root, in one binding. Callers use getRoot as the dialog content and the public
 * fields to set text, images and click handlers. bind casts the root to RConstraintLayout without
 * checking its type.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogQuitGameBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final RTextView confirmText;

  @NonNull
  public final TextView contentText;

  private DialogQuitGameBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull ImageView tipsImage, @NonNull RTextView confirmText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.tipsImage = tipsImage;
    this.confirmText = confirmText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout params, so bind
    // always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_quit_game, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so lookups run in the
    // order ivClose, ivTips, tvConfirm, tvContent.
    missingId: {
      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root of another view type fails here with
      // ClassCastException.
      return new DialogQuitGameBinding((RConstraintLayout) rootView, closeImage, tipsImage,
          confirmText, contentText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
