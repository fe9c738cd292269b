/*
 * Binds the fragment_phone layout's top-level ConstraintLayout and thirteen required children,
 * among them a SmartRefreshLayout and three ViewStub placeholders, to final fields. inflate
 * creates the tree and calls bind. bind looks up each ID in turn and stops at the first one not
 * found, throwing with that view's resource name. Otherwise it constructs the binding with the
 * root cast to ConstraintLayout, and getRoot hands that root back to the owner.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view with ID clTopBar must be a FrameLayout; the generic lookup in bind casts on
   * assignment and throws ClassCastException for any other type.
   */
  @NonNull
  public final FrameLayout clTopBar;

  /**
   * Typed as LinearLayout, so whatever the layout places under the ID flFace must be a
   * LinearLayout, or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout flFace;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNewbie;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A ViewStub field keeps pointing at the stub object; once a stub is inflated it removes itself
   * from the hierarchy, so the field no longer refers to a view on screen.
   */
  @NonNull
  public final ViewStub rvPhoneViewStub;

  @NonNull
  public final ViewStub viewNoPhone;

  @NonNull
  public final ViewStub vpPhoneViewStub;

  public FragmentPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout clTopBar,
      @NonNull LinearLayout flFace, @NonNull ImageView ivBuy, @NonNull ImageView ivClose,
      @NonNull ImageView ivFace, @NonNull ImageView ivMode, @NonNull ImageView ivMore,
      @NonNull ImageView ivNewbie, @NonNull ImageView ivRefresh,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewStub rvPhoneViewStub,
      @NonNull ViewStub viewNoPhone, @NonNull ViewStub vpPhoneViewStub) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.flFace = flFace;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivFace = ivFace;
    this.ivMode = ivMode;
    this.ivMore = ivMore;
    this.ivNewbie = ivNewbie;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.rvPhoneViewStub = rvPhoneViewStub;
    this.viewNoPhone = viewNoPhone;
    this.vpPhoneViewStub = vpPhoneViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent, leaving attachment and parent layout params
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so root is the layout's own top view;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_phone, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and exit at the first null: with ivMode missing, the five
      // earlier views resolve, id stays at R.id.ivMode, and the remaining seven are not searched.
      id = R.id.clTopBar;
      FrameLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.flFace;
      LinearLayout flFace = ViewBindings.findChildViewById(rootView, id);
      if (flFace == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFace;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNewbie;
      ImageView ivNewbie = ViewBindings.findChildViewById(rootView, id);
      if (ivNewbie == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A ViewStub is found only while it is still in the tree, so bind must run before any of the
      // three stubs is inflated; afterwards the lookup returns null and bind throws.
      id = R.id.rvPhoneViewStub;
      ViewStub rvPhoneViewStub = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneViewStub == null) {
        break missingId;
      }

      id = R.id.viewNoPhone;
      ViewStub viewNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewNoPhone == null) {
        break missingId;
      }

      id = R.id.vpPhoneViewStub;
      ViewStub vpPhoneViewStub = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoneViewStub == null) {
        break missingId;
      }

      // Runs only after all thirteen children were found; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentPhoneBinding((ConstraintLayout) rootView, clTopBar, flFace, ivBuy, ivClose,
          ivFace, ivMode, ivMore, ivNewbie, ivRefresh, refreshLayout, rvPhoneViewStub, viewNoPhone,
          vpPhoneViewStub);
    }
    // Resolves the leftover ID to its resource name so the thrown message identifies exactly which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
