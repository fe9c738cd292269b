/*
 * Wraps the item_phone_grid_new layout in a holder that exposes its ConstraintLayout root and
 * thirteen named child views as final fields. Both inflate overloads inflate the layout and hand
 * the root to bind, which searches for each child in a fixed sequence. It constructs the holder
 * only after all thirteen are found. The first ID that cannot be found ends the sequence and is
 * reported in a NullPointerException, so removing or renaming any of these IDs in the layout makes
 * every bind fail at once rather than at first use of the view.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;
import com.ruffian.library.widget.RTextView;

public final class ItemPhoneGridNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivLendStatus;

  /**
   * clStatus, ivStatus and tvStatus are each searched from the root rather than from one another,
   * so a view only needs its ID to be present somewhere below the root.
   */
  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ConstraintLayout clExpireSoon;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final RTextView tvExpireSoon;

  @NonNull
  public final FrameLayout flAdd;

  /**
   * The constructor stores the references without checking them, and bind calls it only after
   * every lookup has succeeded. Many parameters share a type, so reordering them would still
   * compile but would assign the wrong views to fields.
   */
  public ItemPhoneGridNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutPreview,
      @NonNull ImageView ivPreview,
      @NonNull ImageView ivDevice,
      @NonNull TextView tvName,
      @NonNull ImageView ivSettings,
      @NonNull ImageView ivLendStatus,
      @NonNull ConstraintLayout clStatus,
      @NonNull ImageView ivStatus,
      @NonNull TextView tvStatus,
      @NonNull ConstraintLayout clExpireSoon,
      @NonNull TextView tvLeftTime,
      @NonNull RTextView tvExpireSoon,
      @NonNull FrameLayout flAdd) {
    this.rootView = rootView;
    this.layoutPreview = layoutPreview;
    this.ivPreview = ivPreview;
    this.ivDevice = ivDevice;
    this.tvName = tvName;
    this.ivSettings = ivSettings;
    this.ivLendStatus = ivLendStatus;
    this.clStatus = clStatus;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.clExpireSoon = clExpireSoon;
    this.tvLeftTime = tvLeftTime;
    this.tvExpireSoon = tvExpireSoon;
    this.flAdd = flAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGridNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGridNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root. If
    // attachToParent is true, the root is then added to parent, which must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_phone_grid_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGridNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it holds exactly the ID that was not
      // found.
      id = R.id.layoutPreview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivLendStatus;
      ImageView ivLendStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLendStatus == null) {
        break missingId;
      }

      id = R.id.clStatus;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.clExpireSoon;
      ConstraintLayout clExpireSoon = ViewBindings.findChildViewById(rootView, id);
      if (clExpireSoon == null) {
        break missingId;
      }

      id = R.id.tvLeftTime;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tvExpireSoon;
      RTextView tvExpireSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireSoon == null) {
        break missingId;
      }

      id = R.id.flAdd;
      FrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The cast throws if the layout root
      // is not a ConstraintLayout.
      return new ItemPhoneGridNewBinding((ConstraintLayout) rootView, layoutPreview, ivPreview, ivDevice, tvName, ivSettings, ivLendStatus, clStatus, ivStatus, tvStatus, clExpireSoon, tvLeftTime, tvExpireSoon, flAdd);
    }
    // getResourceName turns the integer into a package:type/entry string, so a missing flAdd
    // yields a message ending in id/flAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
