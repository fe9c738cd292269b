/*
 * Wraps the emuview_gl layout, whose root view is itself an EmulatorViewGL, so the binding's root
 * and its emulatorView field are the same object. inflate reads the layout without attaching it,
 * adds it to the parent if asked, then hands it to bind.
 */
package com.teldavia.mame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldavia.mame.R;
import com.seleuco.mame4droid.views.EmulatorViewGL;

public final class EmuviewGlBinding implements ViewBinding {
  @NonNull
  public final EmulatorViewGL rootView;

  @NonNull
  public final EmulatorViewGL emulatorView;

  public EmuviewGlBinding(@NonNull EmulatorViewGL rootView, @NonNull EmulatorViewGL emulatorView) {
    this.rootView = rootView;
    this.emulatorView = emulatorView;
  }

  @Override
  @NonNull
  public EmulatorViewGL getRoot() {
    return rootView;
  }

  @NonNull
  public static EmuviewGlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmuviewGlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.emuview_gl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmuviewGlBinding bind(@NonNull View rootView) {
    // No child views have to be found, so the only check is on the argument itself, reported with
    // the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails here with ClassCastException.
    EmulatorViewGL emulatorView = (EmulatorViewGL) rootView;

    return new EmuviewGlBinding((EmulatorViewGL) rootView, emulatorView);
  }
}
