/*
 * Holds the views of an inflated dialog_reward_video tree: a LinearLayout root and nine children.
 * The children form two sets of title, avatar and coin views, with a plain View between them and a
 * LinearLayout after them. Instances come only from inflate or bind, because the constructor is
 * private. bind resolves all nine IDs in order and throws with the first missing one's resource
 * name. The root stays reachable only through getRoot.
 */
package com.ld.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.reward.R;

/** Binding for dialog_reward_video. */
public final class DialogRewardVideoBinding implements ViewBinding {
  /**
   * This field is private, so callers read the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final TextView tvCoin1;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final TextView tvCoin2;

  @NonNull
  public final LinearLayout llViewMore;

  /**
   * The private constructor means every instance passes through bind, so all nine child fields are
   * non-null once an instance exists.
   */
  private DialogRewardVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle1, @NonNull ImageView ivAvatar1, @NonNull TextView tvCoin1, @NonNull View viewDivider, @NonNull TextView tvTitle2, @NonNull ImageView ivAvatar2, @NonNull TextView tvCoin2, @NonNull LinearLayout llViewMore) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle1 = tvTitle1;
    this.ivAvatar1 = ivAvatar1;
    this.tvCoin1 = tvCoin1;
    this.viewDivider = viewDivider;
    this.tvTitle2 = tvTitle2;
    this.ivAvatar2 = ivAvatar2;
    this.tvCoin2 = tvCoin2;
    this.llViewMore = llViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the dialog's own root for bind. Attaching
    // is done by addView only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_reward_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardVideoBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one error exit. id holds the ID being tried, so the exception names the
    // first view missing in this order.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.tvCoin1;
      TextView tvCoin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin1 == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Typed as plain View, so any view class under viewDivider passes; only its absence fails.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.tvCoin2;
      TextView tvCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin2 == null) {
        break missingId;
      }

      id = R.id.llViewMore;
      LinearLayout llViewMore = ViewBindings.findChildViewById(rootView, id);
      if (llViewMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all nine children are found. Any other root type
      // throws ClassCastException.
      return new DialogRewardVideoBinding((LinearLayout) rootView, ivClose, tvTitle1, ivAvatar1, tvCoin1, viewDivider, tvTitle2, ivAvatar2, tvCoin2, llViewMore);
    }
    // getResourceName gives the package:type/entry name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
