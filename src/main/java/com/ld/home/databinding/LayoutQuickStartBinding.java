/*
 * Binds layout_quick_start, exposing its RConstraintLayout root twice, as rootLayout and
 * rootContainer, along with a Group, an ImageView, an RLinearLayout, a RecyclerView and two
 * TextViews. Both inflate overloads end in bind. bind first casts the root, then looks up the six
 * children by id in field order, and throws a NullPointerException naming the first one missing.
 * The constructor only assigns final fields, so every reference comes from the same inflated tree.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.home.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class LayoutQuickStartBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final RConstraintLayout rootContainer;

  @NonNull
  public final Group groupQuickStart;

  @NonNull
  public final ImageView ivQuickStart;

  @NonNull
  public final RLinearLayout quickStartLayout;

  @NonNull
  public final RecyclerView quickStartList;

  @NonNull
  public final TextView tvQuickContent;

  @NonNull
  public final TextView tvQuickTitle;

  /**
   * bind passes the same root object for both rootView and rootContainer, so rootLayout and
   * rootContainer refer to one view.
   */
  public LayoutQuickStartBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout rootContainer, @NonNull Group groupQuickStart,
      @NonNull ImageView ivQuickStart, @NonNull RLinearLayout quickStartLayout,
      @NonNull RecyclerView quickStartList, @NonNull TextView tvQuickContent,
      @NonNull TextView tvQuickTitle) {
    this.rootLayout = rootView;
    this.rootContainer = rootContainer;
    this.groupQuickStart = groupQuickStart;
    this.ivQuickStart = ivQuickStart;
    this.quickStartLayout = quickStartLayout;
    this.quickStartList = quickStartList;
    this.tvQuickContent = tvQuickContent;
    this.tvQuickTitle = tvQuickTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutQuickStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind; the parent only
    // supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.layout_quick_start, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException even if every child exists. rootContainer can never be the missing
      // view.
      RConstraintLayout rootContainer = (RConstraintLayout) rootView;

      // The field is named groupQuickStart but is found through the groupQuickStartInit id.
      // Likewise quickStartLayout comes from llQuickStart and quickStartList from rvQuickStart, so
      // renaming an id in the layout means changing the matching lookup here.
      id = R.id.groupQuickStartInit;
      Group groupQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (groupQuickStart == null) {
        break missingId;
      }

      id = R.id.ivQuickStart;
      ImageView ivQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickStart == null) {
        break missingId;
      }

      id = R.id.llQuickStart;
      RLinearLayout quickStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickStartLayout == null) {
        break missingId;
      }

      id = R.id.rvQuickStart;
      // Each lookup runs only if all earlier ones succeeded, so at most one missing id is ever
      // reported per call.
      RecyclerView quickStartList = ViewBindings.findChildViewById(rootView, id);
      if (quickStartList == null) {
        break missingId;
      }

      id = R.id.tvQuickContent;
      TextView tvQuickContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickContent == null) {
        break missingId;
      }

      id = R.id.tvQuickTitle;
      TextView tvQuickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTitle == null) {
        break missingId;
      }

      return new LayoutQuickStartBinding((RConstraintLayout) rootView, rootContainer,
          groupQuickStart, ivQuickStart, quickStartLayout, quickStartList, tvQuickContent,
          tvQuickTitle);
    }
    // Example: if every lookup through llQuickStart succeeds but rvQuickStart returns null, id
    // still holds R.id.rvQuickStart and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
