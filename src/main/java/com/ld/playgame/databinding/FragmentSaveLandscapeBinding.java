/*
 * Gives typed, final fields for the views of the fragment_save_landscape layout; the inflate
 * overloads create the root and hand it to bind, which resolves thirteen child ids in a fixed
 * order before calling the constructor. Its members differ from FragmentSaveBinding: the top
 * container is rlTop, llTitle is a plain LinearLayout, llVip is added, and ivDiamond, llCoverSave
 * and tvVipTitle are absent. Code shared between portrait and landscape must therefore not assume
 * the same fields exist on both. The root is cast to RConstraintLayout and returned by getRoot.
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
import com.ruffian.library.widget.RTextView;

public final class FragmentSaveLandscapeBinding implements ViewBinding {
  /**
   * This holds the same object that getRoot returns, typed as the layout's root container.
   */
  @NonNull
  public final com.ruffian.library.widget.RConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVipView;

  @NonNull
  public final ImageView ivEmptyNew;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RImageView llNewSave2;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final Group normalGroup;

  @NonNull
  public final RConstraintLayout rlTop;

  @NonNull
  public final RecyclerView rvSave;

  @NonNull
  public final RTextView tvBuyVip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final View viewBlur;

  /**
   * The views are stored as given with no checks; bind is the path that ensures each one was found
   * under the root.
   */
  public FragmentSaveLandscapeBinding(@NonNull com.ruffian.library.widget.RConstraintLayout rootView,
      @NonNull ConstraintLayout clVipView, @NonNull ImageView ivEmptyNew,
      @NonNull LinearLayout llEmptyView, @NonNull RImageView llNewSave2,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llVip, @NonNull Group normalGroup,
      @NonNull RConstraintLayout rlTop, @NonNull RecyclerView rvSave, @NonNull RTextView tvBuyVip,
      @NonNull TextView tvTitle, @NonNull TextView tvVipContent, @NonNull View viewBlur) {
    this.rootView = rootView;
    this.clVipView = clVipView;
    this.ivEmptyNew = ivEmptyNew;
    this.llEmptyView = llEmptyView;
    this.llNewSave2 = llNewSave2;
    this.llTitle = llTitle;
    this.llVip = llVip;
    this.normalGroup = normalGroup;
    this.rlTop = rlTop;
    this.rvSave = rvSave;
    this.tvBuyVip = tvBuyVip;
    this.tvTitle = tvTitle;
    this.tvVipContent = tvVipContent;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public com.ruffian.library.widget.RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params and is left for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, never to attach, so attaching below
    // happens exactly once.
    View root = inflater.inflate(R.layout.fragment_save_landscape, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentSaveLandscapeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Falling out of this block only happens through a break, so the code after it always reports
    // the id of a missing view.
    missingId: {
      // The first null lookup ends the search; for example, with clVipView and ivEmptyNew present
      // but llEmptyView absent, id is R.id.llEmptyView when the block exits.
      id = R.id.clVipView;
      ConstraintLayout clVipView = ViewBindings.findChildViewById(rootView, id);
      if (clVipView == null) {
        break missingId;
      }

      id = R.id.ivEmptyNew;
      ImageView ivEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyNew == null) {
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
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llVip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.normalGroup;
      Group normalGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      // rlTop is a child looked up by id, separate from the root, even though both are
      // RConstraintLayout.
      id = R.id.rlTop;
      RConstraintLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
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

      id = R.id.viewBlur;
      View viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is any other type; all thirteen
      // children are non-null by this point.
      return new FragmentSaveLandscapeBinding((RConstraintLayout) rootView, clVipView, ivEmptyNew,
          llEmptyView, llNewSave2, llTitle, llVip, normalGroup, rlTop, rvSave, tvBuyVip, tvTitle,
          tvVipContent, viewBlur);
    }
    // The numeric id is converted to its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
