/*
 * Binds the emuview_gl_ext layout, whose single root is an EmulatorViewGLExt; rootView and
 * emulatorView refer to that one view. Inflation never attaches while parsing; when attachToParent
 * is true the root is added to the parent afterwards, and bind then performs the cast.
 */
package com.teldavia.mame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldavia.mame.R;
import com.seleuco.mame4droid.views.EmulatorViewGLExt;

public final class EmuviewGlExtBinding implements ViewBinding {
  @NonNull
  public final EmulatorViewGLExt rootView;

  @NonNull
  public final EmulatorViewGLExt emulatorView;

  public EmuviewGlExtBinding(@NonNull EmulatorViewGLExt rootView,
      @NonNull EmulatorViewGLExt emulatorView) {
    this.rootView = rootView;
    this.emulatorView = emulatorView;
  }

  @Override
  @NonNull
  public EmulatorViewGLExt getRoot() {
    return rootView;
  }

  @NonNull
  public static EmuviewGlExtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmuviewGlExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach left false the inflater returns the new root itself rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.emuview_gl_ext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmuviewGlExtBinding bind(@NonNull View rootView) {
    // With no ids to resolve, a null root is the only failure reported before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    EmulatorViewGLExt emulatorView = (EmulatorViewGLExt) rootView;

    return new EmuviewGlExtBinding((EmulatorViewGLExt) rootView, emulatorView);
  }
}
