/*
 * Binds the dialog_switch_landscape_device layout to its ConstraintLayout root and one
 * RecyclerView. bind finds that list under R.id.rvDevices, not the recyclerView id used by the
 * dialog_switch_device binding, so neither binding can bind the other's layout. If the list is
 * missing, bind throws a NullPointerException naming rvDevices.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class DialogSwitchLandscapeDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDevices;

  public DialogSwitchLandscapeDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchLandscapeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchLandscapeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; a true attachToParent then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_switch_landscape_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchLandscapeDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvDevices;
      // A view under this id that is not a RecyclerView throws a ClassCastException at this
      // assignment.
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new DialogSwitchLandscapeDeviceBinding((ConstraintLayout) rootView, rvDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
