/*
 * Binds the main layout, exposing the EmulatorFrame FrameLayout and the InputView found beneath
 * the root, plus the root itself twice, as rootView and as mainView. inflate reads R.layout.main,
 * adds it to the parent only when asked, and passes it to bind. bind resolves the two ids in order
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.teldavia.mame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.mame.R;
import com.seleuco.mame4droid.views.InputView;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout emulatorFrame;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final View mainView;

  /**
   * rootView is typed only as View, so no root class is required here, unlike the bindings that
   * cast their root.
   */
  public MainBinding(@NonNull View rootView, @NonNull FrameLayout emulatorFrame,
      @NonNull InputView inputView, @NonNull View mainView) {
    this.rootView = rootView;
    this.emulatorFrame = emulatorFrame;
    this.inputView = inputView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order; if both are missing, only EmulatorFrame appears in the
      // message.
      id = R.id.EmulatorFrame;
      FrameLayout EmulatorFrame = ViewBindings.findChildViewById(rootView, id);
      if (EmulatorFrame == null) {
        break missingId;
      }

      id = R.id.InputView;
      InputView InputView = ViewBindings.findChildViewById(rootView, id);
      if (InputView == null) {
        break missingId;
      }

      // The same root goes in as both rootView and mainView, so those two fields hold one object.
      return new MainBinding(rootView, EmulatorFrame, InputView, rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
