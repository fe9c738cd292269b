/*
 * Binds layout_hot_style2, a NestedScrollableHost root holding a RecyclerView and a TextView named
 * tvModuleName. inflate creates the view and passes it to bind, and bind looks up recyclerView
 * before tvModuleName. Only when both lookups succeed does bind build the binding; otherwise it
 * throws, naming the first missing id.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.NestedScrollableHost;
import com.ld.home.R;

public final class LayoutHotStyle2Binding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvModuleName;

  public LayoutHotStyle2Binding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvModuleName) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutHotStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view joins it through addView, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_hot_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotStyle2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the error path, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      // The root needs no lookup because it is the inflated view itself; the cast fails with
      // ClassCastException if it is not a NestedScrollableHost.
      return new LayoutHotStyle2Binding((NestedScrollableHost) rootView, recyclerView, tvModuleName);
    }
    // For example, a missing recyclerView yields the resource name of R.id.recyclerView, and
    // tvModuleName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
