/*
 * Binds the mine_dialog_message_detail layout, an RConstraintLayout with a close icon and three
 * TextViews for title, time and content. inflate produces the view tree and bind checks ivClose,
 * tvTitle, tvTime and tvContent in that order. The field names map to those IDs: closeButton,
 * titleText, timeText and contentText. An instance exists only when all four views were found;
 * otherwise bind throws NullPointerException naming the first missing ID.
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

public final class MineDialogMessageDetailBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  /**
   * Private, so construction goes through bind and all four view fields are guaranteed non-null.
   */
  private MineDialogMessageDetailBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; with
    // attachToParent true the parent is added to by hand and must not be null.
    View root = inflater.inflate(R.layout.mine_dialog_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means that, after a break, id holds the first ID not found.
    // For example, if tvTime is missing, the error names tvTime even if tvContent is missing too.
    missingId: {
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The generic lookup result is cast on assignment, so a view with this ID that is not a
      // TextView throws ClassCastException rather than breaking out.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new MineDialogMessageDetailBinding((RConstraintLayout) rootView, closeButton, titleText, timeText, contentText);
    }
    // The missing ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
