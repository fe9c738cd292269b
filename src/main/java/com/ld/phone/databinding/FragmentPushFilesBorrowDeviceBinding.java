/*
 * Binds the fragment_push_files_borrow_device layout's root ConstraintLayout and six required
 * children to final fields: a bottom ConstraintLayout, an ImageView, a RecyclerView, two TextViews
 * and an RTextView. inflate creates the tree and passes it to bind, which looks the children up in
 * order. bind then either builds the binding or throws naming the first missing ID.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentPushFilesBorrowDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMyDevice;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvSelectNumber;

  public FragmentPushFilesBorrowDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivSelect,
      @NonNull RecyclerView rvMyDevice, @NonNull TextView tvAll, @NonNull RTextView tvConfirm,
      @NonNull TextView tvSelectNumber) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivSelect = ivSelect;
    this.rvMyDevice = rvMyDevice;
    this.tvAll = tvAll;
    this.tvConfirm = tvConfirm;
    this.tvSelectNumber = tvSelectNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushFilesBorrowDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for attaching getRoot and giving it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushFilesBorrowDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the return value is the layout root; parent, when present, is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.fragment_push_files_borrow_device, parent, false);
    // Adding the view here rather than in inflate keeps root equal to the layout's top view; a
    // null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushFilesBorrowDeviceBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the failure path after the block can name it.
    int id;
    missingId: {
      // The first null ends the block: if tvAll is absent, the first three lookups succeed, id is
      // left at R.id.tvAll, and tvConfirm and tvSelectNumber are never searched.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rvMyDevice;
      RecyclerView rvMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvMyDevice == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSelectNumber;
      TextView tvSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNumber == null) {
        break missingId;
      }

      // Reached only when all six children exist; the cast throws ClassCastException if the top
      // element is not a ConstraintLayout.
      return new FragmentPushFilesBorrowDeviceBinding((ConstraintLayout) rootView, clBottom,
          ivSelect, rvMyDevice, tvAll, tvConfirm, tvSelectNumber);
    }
    // Converts the leftover ID to its resource name and throws an unchecked NullPointerException
    // naming the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
