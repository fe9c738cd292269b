/*
 * Binds the mine_dialog_account_close layout, an RConstraintLayout with a close icon, a result
 * icon, a result text and a confirm RTextView. inflate builds the view tree and passes it to bind,
 * which looks up the four children in a fixed order and either returns a binding with all four set
 * or throws. The field names differ from the layout IDs: closeButton comes from ivClose,
 * resultIcon from ivResult, resultText from tvResult and confirmButton from tvConfirm.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class MineDialogAccountCloseBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final RTextView confirmButton;

  /**
   * Private, so every instance comes through bind and holds four views that were all found.
   */
  private MineDialogAccountCloseBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView resultIcon, @NonNull TextView resultText, @NonNull RTextView confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.resultIcon = resultIcon;
    this.resultText = resultText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogAccountCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogAccountCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.mine_dialog_account_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogAccountCloseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Because id is set
    // before each lookup, the message names the first missing view in the order ivClose, ivResult,
    // tvResult, tvConfirm.
    missingId: {
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Casting the root to RConstraintLayout throws ClassCastException if the layout's root is of
      // another type.
      return new MineDialogAccountCloseBinding((RConstraintLayout) rootView, closeButton, resultIcon, resultText, confirmButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
