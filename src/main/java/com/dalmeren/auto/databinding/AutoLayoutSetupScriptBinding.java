/*
 * Binds the auto_layout_setup_script section, a LinearLayout root that exposes three LinearLayout
 * containers and three TextViews, named for action interval, start delay and repeat times. bind
 * searches for the six views in a fixed order and builds the object only when every one is found,
 * so its public fields are never null. AutoFragmentSetupBinding calls bind on this section's root,
 * so a missing view here also surfaces when that class binds.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;

public final class AutoLayoutSetupScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutActionInterval;

  @NonNull
  public final TextView actionInterval;

  @NonNull
  public final LinearLayout layoutStartDelay;

  @NonNull
  public final TextView startDelayValue;

  @NonNull
  public final LinearLayout layoutRepeatTimes;

  @NonNull
  public final TextView repeatModeValue;

  /**
   * Argument order matches the lookup order in bind: each LinearLayout is followed by the TextView
   * looked up after it.
   */
  private AutoLayoutSetupScriptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutActionInterval, @NonNull TextView actionInterval, @NonNull LinearLayout layoutStartDelay, @NonNull TextView startDelayValue, @NonNull LinearLayout layoutRepeatTimes, @NonNull TextView repeatModeValue) {
    this.rootView = rootView;
    this.layoutActionInterval = layoutActionInterval;
    this.actionInterval = actionInterval;
    this.layoutStartDelay = layoutStartDelay;
    this.startDelayValue = startDelayValue;
    this.layoutRepeatTimes = layoutRepeatTimes;
    this.repeatModeValue = repeatModeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLayoutSetupScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoLayoutSetupScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_layout_setup_script, parent, false);
    // When attachToParent is true, parent must be non-null for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLayoutSetupScriptBinding bind(@NonNull View rootView) {
    // Always the most recent ID assigned; a break after the fourth lookup means startDelayValue
    // was missing, and id equals R.id.startDelayValue.
    int id;
    missingId: {
      id = R.id.layoutActionInterval;
      LinearLayout layoutActionInterval = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionInterval == null) {
        break missingId;
      }

      id = R.id.actionInterval;
      // A view with this ID that is not a TextView fails at this assignment with
      // ClassCastException rather than yielding null.
      TextView actionInterval = ViewBindings.findChildViewById(rootView, id);
      if (actionInterval == null) {
        break missingId;
      }

      id = R.id.layoutStartDelay;
      LinearLayout layoutStartDelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDelay == null) {
        break missingId;
      }

      id = R.id.startDelayValue;
      TextView startDelayValue = ViewBindings.findChildViewById(rootView, id);
      if (startDelayValue == null) {
        break missingId;
      }

      id = R.id.layoutRepeatTimes;
      LinearLayout layoutRepeatTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatTimes == null) {
        break missingId;
      }

      id = R.id.repeatModeValue;
      TextView repeatModeValue = ViewBindings.findChildViewById(rootView, id);
      if (repeatModeValue == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast.
      return new AutoLayoutSetupScriptBinding((LinearLayout) rootView, layoutActionInterval, actionInterval, layoutStartDelay, startDelayValue, layoutRepeatTimes, repeatModeValue);
    }
    // Converts the numeric ID into its "package:id/name" form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
