/*
 * Gives typed, final fields for the views of the fragment_save layout, so callers can reach them
 * without repeated lookups. Either inflate overload creates the root view and passes it to bind.
 * bind resolves all fifteen child ids under that root in a fixed order and only then calls the
 * constructor. The root must be an RConstraintLayout, because bind casts it to that type before
 * storing it as rootView. Each field is final and set once, so an instance holds no changing
 * state.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentSaveBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, and getRoot returns this same reference rather than
   * any child.
   */
  @NonNull
  public final com.ruffian.library.widget.RConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clVipView;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivEmptyNew;

  @NonNull
  public final ImageView llCoverSave;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RImageView llNewSave2;

  @NonNull
  public final RLinearLayout llTitle;

  @NonNull
  public final Group normalGroup;

  @NonNull
  public final RecyclerView rvSave;

  @NonNull
  public final RTextView tvBuyVip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final View viewBlur;

  /**
   * The constructor stores the given views with no checks of its own. Only bind guarantees that
   * every argument was actually found under the root.
   */
  public FragmentSaveBinding(@NonNull com.ruffian.library.widget.RConstraintLayout rootView,
      @NonNull RConstraintLayout clTop, @NonNull ConstraintLayout clVipView,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivEmptyNew, @NonNull ImageView llCoverSave,
      @NonNull LinearLayout llEmptyView, @NonNull RImageView llNewSave2,
      @NonNull RLinearLayout llTitle, @NonNull Group normalGroup, @NonNull RecyclerView rvSave,
      @NonNull RTextView tvBuyVip, @NonNull TextView tvTitle, @NonNull TextView tvVipContent,
      @NonNull TextView tvVipTitle, @NonNull View viewBlur) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clVipView = clVipView;
    this.ivDiamond = ivDiamond;
    this.ivEmptyNew = ivEmptyNew;
    this.llCoverSave = llCoverSave;
    this.llEmptyView = llEmptyView;
    this.llNewSave2 = llNewSave2;
    this.llTitle = llTitle;
    this.normalGroup = normalGroup;
    this.rvSave = rvSave;
    this.tvBuyVip = tvBuyVip;
    this.tvTitle = tvTitle;
    this.tvVipContent = tvVipContent;
    this.tvVipTitle = tvVipTitle;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public com.ruffian.library.widget.RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach. The root therefore gets no layout params
    // from a parent, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params suited to parent from the
    // root's XML attributes without adding the view. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_save, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails here, root stays added to parent even
    // though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentSaveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The return at the end of this block is the only way out that does not throw. Any break
    // leaves id holding the first view that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing id is
      // reported even when several are absent. For example, if clTop is found but clVipView is
      // not, id equals R.id.clVipView at the break and the message names that resource.
      id = R.id.clTop;
      RConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clVipView;
      ConstraintLayout clVipView = ViewBindings.findChildViewById(rootView, id);
      if (clVipView == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ivEmptyNew;
      ImageView ivEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyNew == null) {
        break missingId;
      }

      id = R.id.llCoverSave;
      ImageView llCoverSave = ViewBindings.findChildViewById(rootView, id);
      if (llCoverSave == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.llNewSave2;
      RImageView llNewSave2 = ViewBindings.findChildViewById(rootView, id);
      if (llNewSave2 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      RLinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.normalGroup;
      Group normalGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.rvSave;
      RecyclerView rvSave = ViewBindings.findChildViewById(rootView, id);
      if (rvSave == null) {
        break missingId;
      }

      id = R.id.tvBuyVip;
      RTextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipContent;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.viewBlur;
      View viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an RConstraintLayout. Every
      // child passed here has already been checked as non-null.
      return new FragmentSaveBinding((RConstraintLayout) rootView, clTop, clVipView, ivDiamond,
          ivEmptyNew, llCoverSave, llEmptyView, llNewSave2, llTitle, normalGroup, rvSave, tvBuyVip,
          tvTitle, tvVipContent, tvVipTitle, viewBlur);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so both inflate overloads and bind either give a
    // fully populated binding or raise an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
