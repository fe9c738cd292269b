/*
 * Gives typed access to the fragment_point_detail_record layout, whose FrameLayout root holds one
 * RecyclerView. inflate builds the tree, and bind looks up that view, throwing a
 * NullPointerException with the id's name if it is absent.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;

public final class FragmentPointDetailRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * b is the view found under R.id.rvRecord.
   */
  @NonNull
  public final RecyclerView b;

  private FragmentPointDetailRecordBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent. When attachToParent is true, parent
    // must be non-null for the addView.
    View root = inflater.inflate(R.layout.fragment_point_detail_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointDetailRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRecord;
      RecyclerView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentPointDetailRecordBinding((FrameLayout) rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
