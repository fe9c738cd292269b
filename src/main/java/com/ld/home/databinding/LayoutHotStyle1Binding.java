/*
 * Binds layout_hot_style1, whose root is a NestedScrollableHost wrapping a TextView named
 * tvModuleName and a ViewPager. Callers get the binding from either inflate overload or from bind.
 * bind searches the root's children for tvModuleName and then viewPager, and throws on the first
 * one that is absent. The constructor just stores the results.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ld.common.ui.view.NestedScrollableHost;
import com.ld.home.R;

public final class LayoutHotStyle1Binding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootLayout;

  @NonNull
  public final TextView tvModuleName;

  @NonNull
  public final ViewPager viewPager;

  public LayoutHotStyle1Binding(@NonNull NestedScrollableHost rootView,
      @NonNull TextView tvModuleName, @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.tvModuleName = tvModuleName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutHotStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root. Attaching,
    // when requested, happens in the next step.
    View root = inflater.inflate(R.layout.layout_hot_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotStyle1Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, the message below names exactly the
    // view that was not found.
    missingId: {
      id = R.id.tvModuleName;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it needs no null check but must be a
      // NestedScrollableHost or a ClassCastException follows.
      return new LayoutHotStyle1Binding((NestedScrollableHost) rootView, tvModuleName, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with the resource name, for example the
    // viewPager id when only tvModuleName was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
