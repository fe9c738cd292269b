/*
 * Gives typed, final fields for the views of the fragment_setup layout, including two SwitchCompat
 * toggles and several text and image views. inflate creates the root and passes it to bind, which
 * looks up twelve child ids in a fixed order and builds the instance only when all are present.
 * The root is cast to FrameLayout, stored as rootView and returned by getRoot. Fields are set once
 * in the constructor and never change.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentSetupBinding implements ViewBinding {
  /**
   * This is the layout's root container, the same reference getRoot hands back.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RFrameLayout flQuality;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPoint4;

  @NonNull
  public final ImageView ivPoint5;

  @NonNull
  public final SwitchCompat switchFullScreen;

  @NonNull
  public final SwitchCompat switchNetworkState;

  @NonNull
  public final TextView tvCurrentQuality;

  @NonNull
  public final TextView tvFullScreen;

  @NonNull
  public final RTextView tvSave;

  @NonNull
  public final TextView tvScreenShot;

  @NonNull
  public final TextView tvShowNetworkState;

  /**
   * The constructor copies the views in as given; only bind guarantees they were found under the
   * root.
   */
  public FragmentSetupBinding(@NonNull FrameLayout rootView, @NonNull RFrameLayout flQuality,
      @NonNull ImageView ivPoint1, @NonNull ImageView ivPoint3, @NonNull ImageView ivPoint4,
      @NonNull ImageView ivPoint5, @NonNull SwitchCompat switchFullScreen,
      @NonNull SwitchCompat switchNetworkState, @NonNull TextView tvCurrentQuality,
      @NonNull TextView tvFullScreen, @NonNull RTextView tvSave, @NonNull TextView tvScreenShot,
      @NonNull TextView tvShowNetworkState) {
    this.rootView = rootView;
    this.flQuality = flQuality;
    this.ivPoint1 = ivPoint1;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.ivPoint5 = ivPoint5;
    this.switchFullScreen = switchFullScreen;
    this.switchNetworkState = switchNetworkState;
    this.tvCurrentQuality = tvCurrentQuality;
    this.tvFullScreen = tvFullScreen;
    this.tvSave = tvSave;
    this.tvScreenShot = tvScreenShot;
    this.tvShowNetworkState = tvShowNetworkState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attach, so the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params matching parent without adding it;
    // adding is left to the next step.
    View root = inflater.inflate(R.layout.fragment_setup, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before binding, so a missing view still leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSetupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Only the return inside this block avoids the exception that follows it; every break carries
    // the failing id out.
    missingId: {
      // Lookups stop at the first absent view, so one error names one id even if more are missing;
      // for example, a missing ivPoint3 with flQuality and ivPoint1 present ends here with id set
      // to R.id.ivPoint3.
      id = R.id.flQuality;
      RFrameLayout flQuality = ViewBindings.findChildViewById(rootView, id);
      if (flQuality == null) {
        break missingId;
      }

      id = R.id.ivPoint1;
      ImageView ivPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.ivPoint3;
      ImageView ivPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint3 == null) {
        break missingId;
      }

      id = R.id.ivPoint4;
      ImageView ivPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint4 == null) {
        break missingId;
      }

      id = R.id.ivPoint5;
      ImageView ivPoint5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint5 == null) {
        break missingId;
      }

      id = R.id.switchFullScreen;
      SwitchCompat switchFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchFullScreen == null) {
        break missingId;
      }

      id = R.id.switchNetworkState;
      SwitchCompat switchNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (switchNetworkState == null) {
        break missingId;
      }

      id = R.id.tvCurrentQuality;
      TextView tvCurrentQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentQuality == null) {
        break missingId;
      }

      id = R.id.tvFullScreen;
      TextView tvFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = R.id.tvSave;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvScreenShot;
      TextView tvScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShot == null) {
        break missingId;
      }

      id = R.id.tvShowNetworkState;
      TextView tvShowNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNetworkState == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException; the twelve
      // children are all non-null here.
      return new FragmentSetupBinding((FrameLayout) rootView, flQuality, ivPoint1, ivPoint3,
          ivPoint4, ivPoint5, switchFullScreen, switchNetworkState, tvCurrentQuality, tvFullScreen,
          tvSave, tvScreenShot, tvShowNetworkState);
    }
    // The numeric id is turned into its package:type/entry name, so the exception text points at
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
