/*
 * Gives typed access to the views of the rc_image_message_item layout: a background view, the
 * image, and a progress bar with its text inside a progress container. inflate builds the tree and
 * hands its root to bind, which resolves every child by ID or throws on the first one it cannot
 * find. The RelativeLayout root is also exposed as rlContent, so one object is reachable under two
 * names.
 */
package io.rong.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RView;

import io.rong.imkit.R;

public final class RcImageMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RView mainBg;

  @NonNull
  public final ImageView rcImage;

  @NonNull
  public final ProgressBar rcProgress;

  /**
   * Always the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final LinearLayout rlProgress;

  @NonNull
  public final TextView tvProgress;

  private RcImageMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull RView mainBg,
      @NonNull ImageView rcImage, @NonNull ProgressBar rcProgress,
      @NonNull RelativeLayout rlContent, @NonNull LinearLayout rlProgress,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.mainBg = mainBg;
    this.rcImage = rcImage;
    this.rcProgress = rcProgress;
    this.rlContent = rlContent;
    this.rlProgress = rlProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcImageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcImageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater. The parent is passed only so that layout params
    // are created for it.
    View root = inflater.inflate(R.layout.rc_image_message_item, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a
    // container in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcImageMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID of the first missing
    // view in the order checked below.
    missingId: {
      id = R.id.main_bg;
      RView mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.rc_image;
      ImageView rcImage = ViewBindings.findChildViewById(rootView, id);
      if (rcImage == null) {
        break missingId;
      }

      id = R.id.rc_progress;
      ProgressBar rcProgress = ViewBindings.findChildViewById(rootView, id);
      if (rcProgress == null) {
        break missingId;
      }

      // rlContent is the root itself, so it needs no lookup and can never cause the missing-view
      // exception.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rl_progress;
      LinearLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new RcImageMessageItemBinding((RelativeLayout) rootView, mainBg, rcImage, rcProgress,
          rlContent, rlProgress, tvProgress);
    }
    // Turns the recorded ID into its resource name so that the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
