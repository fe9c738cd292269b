/*
 * Binds the auto_script_list_item layout, whose root is an RConstraintLayout holding two TextViews
 * and two ImageViews. Callers inflate it or hand an existing root to bind, which finds the four
 * children in order and throws a NullPointerException naming the first one missing. Once an
 * instance is constructed, every field refers to a view found inside the bound tree.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class AutoScriptListItemBinding implements ViewBinding {
  /**
   * The root is the RConstraintLayout itself, so getRoot returns that type directly.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final TextView tvScriptName;

  @NonNull
  public final TextView tvScriptMode;

  @NonNull
  public final ImageView ivStartStop;

  /**
   * An ImageView; any View click listener can be set on it.
   */
  @NonNull
  public final ImageView btnMore;

  private AutoScriptListItemBinding(@NonNull RConstraintLayout rootView, @NonNull TextView tvScriptName, @NonNull TextView tvScriptMode, @NonNull ImageView ivStartStop, @NonNull ImageView btnMore) {
    this.rootView = rootView;
    this.tvScriptName = tvScriptName;
    this.tvScriptMode = tvScriptMode;
    this.ivStartStop = ivStartStop;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoScriptListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoScriptListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached; parent only informs its layout params.
    View root = inflater.inflate(R.layout.auto_script_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoScriptListItemBinding bind(@NonNull View rootView) {
    // Holds the last ID searched; if ivStartStop is missing, two lookups have succeeded and id is
    // R.id.ivStartStop.
    int id;
    missingId: {
      id = R.id.tvScriptName;
      TextView tvScriptName = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptName == null) {
        break missingId;
      }

      id = R.id.tvScriptMode;
      TextView tvScriptMode = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptMode == null) {
        break missingId;
      }

      id = R.id.ivStartStop;
      ImageView ivStartStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStartStop == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The cast requires the root to be an RConstraintLayout; any other type throws
      // ClassCastException.
      return new AutoScriptListItemBinding((RConstraintLayout) rootView, tvScriptName, tvScriptMode, ivStartStop, btnMore);
    }
    // Builds the message from the resource name so the failure points at the ID that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
