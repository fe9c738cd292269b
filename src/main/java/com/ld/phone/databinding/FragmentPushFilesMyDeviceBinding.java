/*
 * Binds the fragment_push_files_my_device layout's root ConstraintLayout and six required children
 * to final fields: a bottom ConstraintLayout, an ImageView, a RecyclerView, two TextViews and an
 * RTextView. inflate builds the tree and passes it to bind. bind resolves the children by ID in a
 * fixed order and throws at the first one it cannot find. The resulting instance only holds those
 * references, with getRoot returning the top view.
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

public final class FragmentPushFilesMyDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Held as a bare reference; nothing in this class attaches an adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvMyDevice;

  @NonNull
  public final TextView tvAll;

  /**
   * Uses the RTextView type, so the view under the ID tvConfirm must be an RTextView for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvSelectNumber;

  public FragmentPushFilesMyDeviceBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPushFilesMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root, which then carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushFilesMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the layout root itself, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_push_files_my_device, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushFilesMyDeviceBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it naming the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first absent view: with rvMyDevice missing, clBottom and ivSelect
      // resolve, id remains R.id.rvMyDevice, and the last three IDs are not searched.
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

      // Only reached when every lookup returned a view; the root cast fails if the layout's top
      // element is not a ConstraintLayout.
      return new FragmentPushFilesMyDeviceBinding((ConstraintLayout) rootView, clBottom, ivSelect,
          rvMyDevice, tvAll, tvConfirm, tvSelectNumber);
    }
    // Turns the leftover ID into its resource name for the message of the unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
