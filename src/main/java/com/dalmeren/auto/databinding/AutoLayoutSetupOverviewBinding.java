/*
 * Binds the auto_layout_setup_overview section: a LinearLayout holding an AutoWindowPreview, a
 * SeekBar and two SwitchCompat toggles. It can be used on its own through inflate, or, as
 * AutoFragmentSetupBinding does, by passing the section's root to bind. bind checks the four views
 * in order and builds the object only if all exist; the first one missing is named in a
 * NullPointerException.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.dalmeren.auto.view.AutoWindowPreview;

public final class AutoLayoutSetupOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Gives direct typed access to the AutoWindowPreview without a cast.
   */
  @NonNull
  public final AutoWindowPreview autoWindow;

  @NonNull
  public final SeekBar pointerSizeSeekbar;

  @NonNull
  public final SwitchCompat displayModeSwitch;

  @NonNull
  public final SwitchCompat orientationModeSwitch;

  /**
   * Private; only bind calls it, with references already checked for null.
   */
  private AutoLayoutSetupOverviewBinding(@NonNull LinearLayout rootView, @NonNull AutoWindowPreview autoWindow, @NonNull SeekBar pointerSizeSeekbar, @NonNull SwitchCompat displayModeSwitch, @NonNull SwitchCompat orientationModeSwitch) {
    this.rootView = rootView;
    this.autoWindow = autoWindow;
    this.pointerSizeSeekbar = pointerSizeSeekbar;
    this.displayModeSwitch = displayModeSwitch;
    this.orientationModeSwitch = orientationModeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLayoutSetupOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoLayoutSetupOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the flag below decides whether the view is
    // attached.
    View root = inflater.inflate(R.layout.auto_layout_setup_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLayoutSetupOverviewBinding bind(@NonNull View rootView) {
    // Tracks the ID under search; if displayModeSwitch is missing, the first two lookups pass and
    // id ends as R.id.displayModeSwitch.
    int id;
    missingId: {
      id = R.id.autoWindow;
      AutoWindowPreview autoWindow = ViewBindings.findChildViewById(rootView, id);
      if (autoWindow == null) {
        break missingId;
      }

      id = R.id.pointerSizeSeekbar;
      SeekBar pointerSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (pointerSizeSeekbar == null) {
        break missingId;
      }

      id = R.id.displayModeSwitch;
      // Both switches are typed SwitchCompat; a view of another class with this ID fails at this
      // assignment with ClassCastException.
      SwitchCompat displayModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayModeSwitch == null) {
        break missingId;
      }

      id = R.id.orientationModeSwitch;
      SwitchCompat orientationModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orientationModeSwitch == null) {
        break missingId;
      }

      return new AutoLayoutSetupOverviewBinding((LinearLayout) rootView, autoWindow, pointerSizeSeekbar, displayModeSwitch, orientationModeSwitch);
    }
    // Uses the same message format as the other bindings, with the resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
