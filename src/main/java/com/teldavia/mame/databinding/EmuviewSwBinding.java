/*
 * Binds the emuview_sw layout, whose root is an EmulatorViewSW exposed both as the root and as
 * emulatorView. inflate reads R.layout.emuview_sw detached from the parent, adds it only when
 * attachToParent is true, and bind casts the root.
 */
package com.teldavia.mame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldavia.mame.R;
import com.seleuco.mame4droid.views.EmulatorViewSW;

public final class EmuviewSwBinding implements ViewBinding {
  @NonNull
  public final EmulatorViewSW rootView;

  @NonNull
  public final EmulatorViewSW emulatorView;

  public EmuviewSwBinding(@NonNull EmulatorViewSW rootView, @NonNull EmulatorViewSW emulatorView) {
    this.rootView = rootView;
    this.emulatorView = emulatorView;
  }

  @Override
  @NonNull
  public EmulatorViewSW getRoot() {
    return rootView;
  }

  @NonNull
  public static EmuviewSwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmuviewSwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below.
    View root = inflater.inflate(R.layout.emuview_sw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmuviewSwBinding bind(@NonNull View rootView) {
    // The only check, because the root is the single bound view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EmulatorViewSW throws ClassCastException.
    EmulatorViewSW emulatorView = (EmulatorViewSW) rootView;

    return new EmuviewSwBinding((EmulatorViewSW) rootView, emulatorView);
  }
}
