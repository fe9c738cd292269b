/*
 * Inflates activity_main, or wraps a root that is already inflated, then looks up its four
 * required children by id and keeps each one in a final field. bind checks the ids in the order
 * view_pager, fl_bottom_bar, bottom_group_bar, fl_benefit and throws on the first one it cannot
 * find, so a layout change that drops or renames any of them fails here.
 */
package com.pellevan.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.pellevan.cloudphonenet.R;
import com.pellevan.cloudphonenet.view.BottomGroupBar;

/**
 * Binds the activity_main layout. Hand-written in the form of the generated bindings.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 d;

  @NonNull
  public final FrameLayout c;

  @NonNull
  public final BottomGroupBar b;

  @NonNull
  public final FrameLayout f;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 d, @NonNull FrameLayout c, @NonNull BottomGroupBar b, @NonNull FrameLayout f) {
    this.rootView = rootView;
    this.d = d;
    this.c = c;
    this.b = b;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id of the
    // missing view.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.fl_bottom_bar;
      FrameLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.bottom_group_bar;
      BottomGroupBar b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.fl_benefit;
      FrameLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, d, c, b, f);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
