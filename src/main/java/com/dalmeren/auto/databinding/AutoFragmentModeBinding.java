/*
 * Binds the auto_fragment_mode layout: a NestedScrollView root with a RecyclerView and two
 * CommonMoreItemView rows. inflate creates the tree and delegates to bind, which looks up the
 * three views in order and builds the object only if all are present. Otherwise bind throws a
 * NullPointerException naming the first absent ID.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.ld.common.ui.view.CommonMoreItemView;

public final class AutoFragmentModeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final CommonMoreItemView itemGuideClicker;

  @NonNull
  public final CommonMoreItemView itemGuideAccessibility;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private AutoFragmentModeBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView rvMode, @NonNull CommonMoreItemView itemGuideClicker, @NonNull CommonMoreItemView itemGuideAccessibility) {
    this.rootView = rootView;
    this.rvMode = rvMode;
    this.itemGuideClicker = itemGuideClicker;
    this.itemGuideAccessibility = itemGuideAccessibility;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoFragmentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoFragmentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent, if non-null, only shapes its layout params until
    // the optional addView below.
    View root = inflater.inflate(R.layout.auto_fragment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoFragmentModeBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so a failed lookup leaves it pointing at the missing view; if
    // only itemGuideAccessibility is absent, two lookups succeed and id ends as
    // R.id.itemGuideAccessibility.
    int id;
    missingId: {
      id = R.id.rvMode;
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      id = R.id.itemGuideClicker;
      // The generic lookup takes its type from the variable, so a view of another class with this
      // ID fails at this assignment with ClassCastException.
      CommonMoreItemView itemGuideClicker = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideClicker == null) {
        break missingId;
      }

      id = R.id.itemGuideAccessibility;
      CommonMoreItemView itemGuideAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideAccessibility == null) {
        break missingId;
      }

      // rootView must actually be a NestedScrollView for this cast to succeed.
      return new AutoFragmentModeBinding((NestedScrollView) rootView, rvMode, itemGuideClicker, itemGuideAccessibility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
