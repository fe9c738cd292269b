/*
 * Binds the dialog_select_area layout to its root ConstraintLayout and two children. The inflate
 * overloads create the tree and call bind, which looks up the two IDs in turn. bind returns a
 * binding only when both are found, and otherwise throws naming the first missing ID.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.pay.R;

public final class DialogSelectAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcySelectArea;

  /**
   * Plain View type, so any widget placed under ID viewMask satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  private DialogSelectAreaBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcySelectArea, @NonNull View viewMask) {
    this.rootView = rootView;
    this.rcySelectArea = rcySelectArea;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; any attaching happens below, separately.
    View root = inflater.inflate(R.layout.dialog_select_area, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAreaBinding bind(@NonNull View rootView) {
    int id;
    // If rcySelectArea is missing, id still holds its ID at the break, and viewMask is never
    // looked up.
    missingId: {
      id = R.id.rcySelectArea;
      RecyclerView rcySelectArea = ViewBindings.findChildViewById(rootView, id);
      if (rcySelectArea == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast fails.
      return new DialogSelectAreaBinding((ConstraintLayout) rootView, rcySelectArea, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
