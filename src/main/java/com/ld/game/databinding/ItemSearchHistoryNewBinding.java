/*
 * Holds typed references to the views of the item_search_history_new layout: its LinearLayout
 * root, the ll_unfold layout and the tvSearchHistory text. The inflate overloads build the view
 * tree and pass it to bind. bind resolves ll_unfold first and tvSearchHistory second, so if both
 * are absent the error names ll_unfold.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemSearchHistoryNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RLinearLayout unfoldLayout;

  @NonNull
  public final RTextView searchHistoryView;

  public ItemSearchHistoryNewBinding(@NonNull LinearLayout rootView,
      @NonNull RLinearLayout unfoldLayout, @NonNull RTextView searchHistoryView) {
    this.rootView = rootView;
    this.unfoldLayout = unfoldLayout;
    this.searchHistoryView = searchHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when asked, so it joins parent once; a null
    // parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_search_history_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryNewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup returned null; the return inside the block is the
    // only way out on success.
    missingId: {
      id = R.id.ll_unfold;
      RLinearLayout unfoldLayout = ViewBindings.findChildViewById(rootView, id);
      if (unfoldLayout == null) {
        break missingId;
      }

      id = R.id.tvSearchHistory;
      RTextView searchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryView == null) {
        break missingId;
      }

      return new ItemSearchHistoryNewBinding((LinearLayout) rootView, unfoldLayout,
          searchHistoryView);
    }
    // getResourceName turns the int id into a readable name, such as one ending in
    // id/tvSearchHistory, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
