/*
 * Holds typed references to the views of the dialog_overwrite_save_port layout, whose root is an
 * RConstraintLayout. Both inflate overloads build the view tree and pass it to bind, and callers
 * may also call bind directly with a tree that is already inflated. bind looks up the bottom bar,
 * the cloud RecyclerView, the cancel and confirm buttons, the content text and the divider by id.
 * It stores them in final fields, so dialog code can reach each child without another lookup.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * The binding shares the view objects of the inflated tree, so changes made through these fields
 * show up in the dialog at once.
 */
public final class DialogOverwriteSavePortBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvCloud;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewDivider;

  public DialogOverwriteSavePortBinding(@NonNull RConstraintLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rvCloud, @NonNull RTextView tvCancel,
      @NonNull RTextView tvConfirm, @NonNull TextView tvContent, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rvCloud = rvCloud;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverwriteSavePortBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverwriteSavePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params of the right type for the
    // root. Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_overwrite_save_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverwriteSavePortBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rvCloud;
      RecyclerView rvCloud = ViewBindings.findChildViewById(rootView, id);
      if (rvCloud == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This cast succeeds only when the tree's root is an RConstraintLayout. A tree from a layout
      // with a different root type fails here with ClassCastException.
      return new DialogOverwriteSavePortBinding((RConstraintLayout) rootView, llBottom, rvCloud,
          tvCancel, tvConfirm, tvContent, viewDivider);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null.
    // For example, if llBottom is found but rvCloud is not, the message names rvCloud, and the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
