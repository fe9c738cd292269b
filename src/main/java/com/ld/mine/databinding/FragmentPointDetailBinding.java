/*
 * Exposes the fragment_point_detail layout, which has a LinearLayout root holding an included
 * title bar, a RadioGroup and a ViewPager2. bind wraps the title bar's root with
 * MineLayoutTitleBarBinding and looks up the other two views by id. If any of the three is absent,
 * bind throws a NullPointerException with the name of the first missing id.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ld.mine.R;

public final class FragmentPointDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * e is the nested binding of the included titleBar layout; bind assigns b from rgPointType and f
   * from viewPager.
   */
  @NonNull
  public final MineLayoutTitleBarBinding e;

  @NonNull
  public final RadioGroup b;

  @NonNull
  public final ViewPager2 f;

  private FragmentPointDetailBinding(@NonNull LinearLayout rootView, @NonNull MineLayoutTitleBarBinding e, @NonNull RadioGroup b, @NonNull ViewPager2 f) {
    this.rootView = rootView;
    this.e = e;
    this.b = b;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_point_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if both rgPointType and viewPager are missing, the block
    // exits at rgPointType and the message names only rgPointType.
    missingId: {
      id = R.id.titleBar;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      MineLayoutTitleBarBinding binding_e = MineLayoutTitleBarBinding.bind(e);

      id = R.id.rgPointType;
      RadioGroup b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentPointDetailBinding((LinearLayout) rootView, binding_e, b, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
