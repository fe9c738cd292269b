/*
 * Gives typed access to the hint text of the rc_item_find_user_empty layout under its FrameLayout
 * root. inflate builds the tree and bind resolves the hint by ID, or throws naming it if it is
 * absent.
 */
package io.rong.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class RcItemFindUserEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvHint;

  private RcItemFindUserEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemFindUserEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemFindUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.rc_item_find_user_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemFindUserEmptyBinding bind(@NonNull View rootView) {
    // With only one view to resolve, no labelled block is needed, because the failing ID is always
    // tv_hint.
    int id = R.id.tv_hint;
    TextView tvHint = ViewBindings.findChildViewById(rootView, id);
    if (tvHint == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a FrameLayout; any other type throws
    // ClassCastException.
    return new RcItemFindUserEmptyBinding((FrameLayout) rootView, tvHint);
  }
}
