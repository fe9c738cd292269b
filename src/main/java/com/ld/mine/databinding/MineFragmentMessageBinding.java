/*
 * Binds the mine_fragment_message layout, a LinearLayout root holding a top-bar ConstraintLayout,
 * two ImageViews, a StateLayout and a RecyclerView. The fields carry single-letter names, so the
 * mapping is fixed only in bind: b from clTopBar, c from ivBack, d from ivReadAll, f from
 * stateLayout and e from rvMessage. inflate creates the tree and bind checks the IDs in that
 * order. It returns a binding only when every view is found and otherwise throws
 * NullPointerException naming the first missing ID.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.statelayout.StateLayout;
import com.ld.mine.R;

public final class MineFragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  /**
   * f is declared before e, matching the constructor order and the lookup order in bind rather
   * than alphabetical order.
   */
  @NonNull
  public final StateLayout f;

  @NonNull
  public final RecyclerView e;

  /**
   * Private, so instances come only from bind; the argument order b, c, d, f, e must match the
   * call in bind.
   */
  private MineFragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout b, @NonNull ImageView c, @NonNull ImageView d, @NonNull StateLayout f, @NonNull RecyclerView e) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.f = f;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only gives layout params; with attachToParent true the
    // parent receives the view through addView and must not be null.
    View root = inflater.inflate(R.layout.mine_fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it on the failing ID. For example,
    // a layout lacking ivReadAll reports ivReadAll even though stateLayout and rvMessage are never
    // looked up.
    missingId: {
      id = R.id.clTopBar;
      ConstraintLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ivReadAll;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // StateLayout comes from the com.drake.statelayout library; the layout's stateLayout view
      // must be that class, or the assignment cast throws ClassCastException.
      StateLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the final check and throws ClassCastException for another
      // root type.
      return new MineFragmentMessageBinding((LinearLayout) rootView, b, c, d, f, e);
    }
    // The failing ID is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
