/*
 * Gives typed, final fields for the views of the fragment_setup_landscape layout, with exactly the
 * same field names and types as FragmentSetupBinding. inflate creates the root and passes it to
 * bind, which checks twelve child ids in a fixed order and builds the instance only if every one
 * is found. The root is cast to FrameLayout and returned by getRoot. Because both bindings expect
 * the same ids and view types, changing a view's type or id in only one of the two layouts makes
 * that layout's bind throw.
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

public final class FragmentSetupLandscapeBinding implements ViewBinding {
  /**
   * This holds the root container itself, returned unchanged by getRoot.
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
   * Arguments are stored without checks; bind supplies views it has already confirmed are present.
   */
  public FragmentSetupLandscapeBinding(@NonNull FrameLayout rootView, @NonNull RFrameLayout flQuality,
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
  public static FragmentSetupLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach are used, so the returned root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching is done explicitly afterwards, so
    // the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_setup_landscape, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after attaching, so a failed lookup leaves an already attached root behind.
    return bind(root);
  }

  @NonNull
  public static FragmentSetupLandscapeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Leaving this block by break always leads to the exception below, with id naming the view
    // that was not found.
    missingId: {
      // The search stops at the first miss; for example, if switchFullScreen is absent but every
      // earlier view is found, id is R.id.switchFullScreen when the block exits.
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

      // The cast throws ClassCastException unless the layout root is a FrameLayout; all twelve
      // children are known non-null here.
      return new FragmentSetupLandscapeBinding((FrameLayout) rootView, flQuality, ivPoint1,
          ivPoint3, ivPoint4, ivPoint5, switchFullScreen, switchNetworkState, tvCurrentQuality,
          tvFullScreen, tvSave, tvScreenShot, tvShowNetworkState);
    }
    // getResourceName gives the readable package:type/entry form of the id, so the error says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
