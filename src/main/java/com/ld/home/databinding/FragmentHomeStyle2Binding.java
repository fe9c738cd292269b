/*
 * Binds the fragment_home_style2 layout: an ObservableScrollView root that contains two
 * RecyclerViews plus an image and a text view with the IDs ivNoData and tvNoData. The inflate
 * methods build the tree and hand it to bind. bind looks up the four children by ID, reuses the
 * root as scrollView, and throws a NullPointerException naming the first child that is missing.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.ObservableScrollView;
import com.ld.home.R;

/**
 * Each field is final and set once, so a binding stays tied to one inflated tree.
 */
public final class FragmentHomeStyle2Binding implements ViewBinding {
  @NonNull
  public final ObservableScrollView rootView;

  @NonNull
  public final ImageView ivNoData;

  /**
   * The same object as rootView, filled by casting the root.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final TextView tvNoData;

  public FragmentHomeStyle2Binding(@NonNull ObservableScrollView rootView,
      @NonNull ImageView ivNoData, @NonNull ObservableScrollView scrollView,
      @NonNull RecyclerView rvGame, @NonNull RecyclerView rvGrid, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.scrollView = scrollView;
    this.rvGame = rvGame;
    this.rvGrid = rvGrid;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches afterwards only when asked. Attaching needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeStyle2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      // The cast sits between lookups but leaves id unchanged. A failed cast throws
      // ClassCastException, so it never reaches the missing-view error.
      ObservableScrollView scrollView = (ObservableScrollView) rootView;

      id = R.id.rvGame;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.rvGrid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentHomeStyle2Binding((ObservableScrollView) rootView, ivNoData, scrollView,
          rvGame, rvGrid, tvNoData);
    }
    // If, say, rvGrid is absent, id is R.id.rvGrid here, and the message ends with that resource's
    // name, such as package:id/rvGrid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
