/*
 * Binds the fragment_yun_phone layout to eleven child views. These are a LinearLayout, five
 * ImageViews, a SmartRefreshLayout, a StateLayout, a BannerViewPager, a RecyclerView and a
 * ViewStub. inflate creates the view tree and calls bind, and bind resolves each id in turn,
 * throwing at the first one it cannot find. The fields carry single-letter names that do not
 * follow the ids or the order of the lookups.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.statelayout.StateLayout;
import com.ld.phone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentYunPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The letters map to ids as follows: b llTopBar, k ivClose, c ivBuy, d ivMode, f ivRefresh, e
   * ivMore, i refreshLayout, j stateLayout, g bannerPhone, h rvPhone, l viewNoPhone.
   */
  @NonNull
  public final LinearLayout b;

  @NonNull
  public final ImageView k;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView e;

  @NonNull
  public final SmartRefreshLayout i;

  @NonNull
  public final StateLayout j;

  @NonNull
  public final BannerViewPager g;

  @NonNull
  public final RecyclerView h;

  /**
   * This is the ViewStub as it was found at bind time. Once a ViewStub is inflated it removes
   * itself from the hierarchy, so this reference then no longer points at a view in the tree. The
   * inflated view comes from the return value of the stub's inflate call.
   */
  @NonNull
  public final ViewStub l;

  /**
   * The parameters follow the order in which bind looks the views up, not alphabetical order.
   * Several share the type ImageView, so a wrong order compiles but swaps views.
   */
  public FragmentYunPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout b,
      @NonNull ImageView k,
      @NonNull ImageView c,
      @NonNull ImageView d,
      @NonNull ImageView f,
      @NonNull ImageView e,
      @NonNull SmartRefreshLayout i,
      @NonNull StateLayout j,
      @NonNull BannerViewPager g,
      @NonNull RecyclerView h,
      @NonNull ViewStub l) {
    this.rootView = rootView;
    this.b = b;
    this.k = k;
    this.c = c;
    this.d = d;
    this.f = f;
    this.e = e;
    this.i = i;
    this.j = j;
    this.g = g;
    this.h = h;
    this.l = l;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYunPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYunPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent, without attaching, applies the parent's layout params to the root.
    // The addView then attaches it only on request, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.fragment_yun_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYunPhoneBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path can report which id was not found.
    int id;
    missingId: {
      id = R.id.llTopBar;
      LinearLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.bannerPhone;
      BannerViewPager g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.rvPhone;
      RecyclerView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.viewNoPhone;
      ViewStub l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // This constructor call runs only after all eleven lookups returned views.
      return new FragmentYunPhoneBinding((ConstraintLayout) rootView, b, k, c, d, f, e, i, j, g, h, l);
    }
    // The message names the missing view by its resource name, for example one ending in
    // id/viewNoPhone, rather than by the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
