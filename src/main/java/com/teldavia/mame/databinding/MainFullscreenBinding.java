/*
 * Binds the main_fullscreen layout, where the root FrameLayout also serves as emulatorFrame and
 * only the InputView is looked up by id. inflate reads the layout unattached, adds it to the
 * parent if asked, and hands it to bind. A missing InputView produces a NullPointerException
 * naming that id.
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

public final class MainFullscreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout emulatorFrame;

  @NonNull
  public final InputView inputView;

  public MainFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emulatorFrame, @NonNull InputView inputView) {
    this.rootView = rootView;
    this.emulatorFrame = emulatorFrame;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFullscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The emulator frame is the root itself rather than a child, so no lookup can fail for it; a
      // root that is not a FrameLayout throws ClassCastException instead.
      FrameLayout emulatorFrame = (FrameLayout) rootView;

      // This is the only id checked, so it is the only name the error message can carry.
      id = R.id.InputView;
      InputView InputView = ViewBindings.findChildViewById(rootView, id);
      if (InputView == null) {
        break missingId;
      }

      // Passing the root twice makes rootView and emulatorFrame the same FrameLayout.
      return new MainFullscreenBinding((FrameLayout) rootView, emulatorFrame, InputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
