/*
 * Binds the views of the view_benefit layout to typed final fields so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from the layout and pass its
 * root to bind. bind looks up each required child by ID and hands them all to the constructor, so
 * a binding is returned only when every child was found. The root itself must be a FrameLayout and
 * is stored twice, as root and as rootFrame.
 */
package com.pellevan.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pellevan.cloudphonenet.R;
import com.ld.common.ui.view.GradientStrokeTextView;
import com.ruffian.library.widget.RTextView;

public final class ViewBenefitBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view returned by getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LottieAnimationView ivAnimView;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFireworks;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivPhone;

  /**
   * Same object as root, because bind passes the cast root view for both.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout llCloudGameContent;

  @NonNull
  public final LinearLayout llTelriBexContent;

  @NonNull
  public final RTextView tvClaim;

  @NonNull
  public final TextView tvCloudGameContent;

  @NonNull
  public final TextView tvTelriBexContent;

  @NonNull
  public final GradientStrokeTextView tvTitle;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each
   * argument was found in the layout.
   */
  public ViewBenefitBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout clContent,
      @NonNull LottieAnimationView ivAnimView, @NonNull ImageView ivBlurBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivFireworks, @NonNull ImageView ivGame,
      @NonNull ImageView ivPhone, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout llCloudGameContent, @NonNull LinearLayout llTelriBexContent,
      @NonNull RTextView tvClaim, @NonNull TextView tvCloudGameContent,
      @NonNull TextView tvTelriBexContent, @NonNull GradientStrokeTextView tvTitle) {
    this.root = root;
    this.clContent = clContent;
    this.ivAnimView = ivAnimView;
    this.ivBlurBg = ivBlurBg;
    this.ivClose = ivClose;
    this.ivFireworks = ivFireworks;
    this.ivGame = ivGame;
    this.ivPhone = ivPhone;
    this.rootFrame = rootFrame;
    this.llCloudGameContent = llCloudGameContent;
    this.llTelriBexContent = llTelriBexContent;
    this.tvClaim = tvClaim;
    this.tvCloudGameContent = tvCloudGameContent;
    this.tvTelriBexContent = tvTelriBexContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ViewBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root and not
    // parent. It is then added to parent separately when asked, and parent serves here only to
    // build layout params.
    View root = inflater.inflate(R.layout.view_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBenefitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any missing child breaks out of this block with id still holding that child's ID, which
    // skips the constructor and falls through to the exception below. For example, if clContent,
    // ivAnimView and ivBlurBg are found but ivClose is not, id holds R.id.ivClose when the block
    // exits.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivAnimView;
      LottieAnimationView ivAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimView == null) {
        break missingId;
      }

      id = R.id.ivBlurBg;
      ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFireworks;
      ImageView ivFireworks = ViewBindings.findChildViewById(rootView, id);
      if (ivFireworks == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      // Uses the root itself instead of a child lookup; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.llCloudGameContent;
      LinearLayout llCloudGameContent = ViewBindings.findChildViewById(rootView, id);
      if (llCloudGameContent == null) {
        break missingId;
      }

      id = R.id.llTelriBexContent;
      LinearLayout llTelriBexContent = ViewBindings.findChildViewById(rootView, id);
      if (llTelriBexContent == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      RTextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvCloudGameContent;
      TextView tvCloudGameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudGameContent == null) {
        break missingId;
      }

      id = R.id.tvTelriBexContent;
      TextView tvTelriBexContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTelriBexContent == null) {
        break missingId;
      }

      // Binds the title field from the tv_title ID, the only lookup whose ID differs from its
      // field name.
      id = R.id.tv_title;
      GradientStrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewBenefitBinding((FrameLayout) rootView, clContent, ivAnimView, ivBlurBg,
          ivClose, ivFireworks, ivGame, ivPhone, rootFrame, llCloudGameContent,
          llTelriBexContent, tvClaim, tvCloudGameContent, tvTelriBexContent, tvTitle);
    }
    // Reached only after a break; turns the recorded ID into its full resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
