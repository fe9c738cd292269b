/*
 * Binds the fragment_official layout, a ConstraintLayout root with one RecyclerView child. inflate
 * builds the tree and calls bind. bind finds the RecyclerView by ID and throws a
 * NullPointerException with its resource name if it is absent. The root is cast, so a root of
 * another type fails with ClassCastException.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.home.R;

/**
 * Both fields are final and non-null, so a constructed binding always holds the root and its
 * RecyclerView.
 */
public final class FragmentOfficialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentOfficialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, so this call always
    // returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfficialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so on an early exit id is always R.id.recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentOfficialBinding((ConstraintLayout) rootView, recyclerView);
    }
    // getResourceName turns the failing ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
