/*
 * Binds home_fragment_category_main, rooted at a StateLayout. bind finds four children in turn:
 * rv_category_tab into d, v_tab_fade into g, iv_category_more into b and vp_category into f. It
 * stops at the first one missing and throws with that id's resource name. Field e is not looked
 * up; it is the root itself, cast again, so e and getRoot return the same StateLayout. The
 * constructor assigns e first, which has no effect since every field is final and set before the
 * object is returned.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.drake.statelayout.StateLayout;
import com.ld.home.R;

/**
 * Binds the home_fragment_category_main layout. Hand-written in the form of the generated bindings.
 */
public final class HomeFragmentCategoryMainBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final View g;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ViewPager2 f;

  /**
   * bind passes the cast root for this field too, so e is always the same object as rootView.
   */
  @NonNull
  public final StateLayout e;

  private HomeFragmentCategoryMainBinding(@NonNull StateLayout rootView, @NonNull RecyclerView d, @NonNull View g, @NonNull ImageView b, @NonNull ViewPager2 f, @NonNull StateLayout e) {
    this.rootView = rootView;
    this.e = e;
    this.d = d;
    this.g = g;
    this.b = b;
    this.f = f;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCategoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCategoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent. The parent
    // only supplies layout params, and a true flag requires it to be non-null.
    View root = inflater.inflate(R.layout.home_fragment_category_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCategoryMainBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.rv_category_tab;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.v_tab_fade;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.iv_category_more;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.vp_category;
      ViewPager2 f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // Cast rather than searched for, so a root of another type throws ClassCastException here
      // before the binding is built.
      StateLayout e = (StateLayout) rootView;

      return new HomeFragmentCategoryMainBinding((StateLayout) rootView, d, g, b, f, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
