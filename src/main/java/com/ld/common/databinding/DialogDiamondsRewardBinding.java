/*
 * Keeps typed references to the RConstraintLayout root of dialog_diamonds_reward and to its
 * topBanner, tvNumber, tvPositive and tvTitle children. inflate builds the tree and delegates to
 * bind. bind looks up the four ids in order and constructs the binding only when every one is
 * found; otherwise it throws, naming the first absent id.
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

public final class DialogDiamondsRewardBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView topBanner;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final RTextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  public DialogDiamondsRewardBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView topBanner, @NonNull TextView tvNumber, @NonNull RTextView tvPositive,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.topBanner = topBanner;
    this.tvNumber = tvNumber;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiamondsRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root, so layout_
    // attributes on the root element take no effect until some container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiamondsRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_diamonds_reward, parent, false);
    // attachToParent true requires a non-null parent, since the root is added here by hand after
    // inflating with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiamondsRewardBinding bind(@NonNull View rootView) {
    // Each missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookup order fixes which id gets reported. If topBanner and tvNumber exist but tvPositive
      // does not, the third check breaks out with id equal to R.id.tvPositive.
      id = R.id.topBanner;
      ImageView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      RTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is any type other than
      // RConstraintLayout.
      return new DialogDiamondsRewardBinding((RConstraintLayout) rootView, topBanner, tvNumber,
          tvPositive, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends in, for example,
    // id/tvNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
