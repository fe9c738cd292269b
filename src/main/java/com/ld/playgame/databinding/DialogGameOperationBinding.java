/*
 * Binds the views of the dialog_game_operation layout to twelve typed fields under a
 * LinearLayoutCompat root. These include a FragmentContainerView, a RecyclerView, several
 * ImageViews and TextViews, and an ImageFilterView. Both inflate overloads end in bind, which
 * finds each child by ID in a fixed order. It returns a binding only if every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing ID. Callers read the views
 * through the public final fields and get the top view from getRoot.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;

/**
 * All twelve fields are final and, when built through bind, non-null, so callers can use them
 * without null checks for the life of the binding.
 */
public final class DialogGameOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageFilterView ivClose;

  @NonNull
  public final ImageView ivDelay;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final RecyclerView rvOperation;

  @NonNull
  public final TextView tvDelay;

  /**
   * tvExitGame, tvRestartGame and tvReturn are typed as ImageView, not TextView, so only ImageView
   * methods are available on them without a cast.
   */
  @NonNull
  public final ImageView tvExitGame;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNetworkContent;

  @NonNull
  public final ImageView tvRestartGame;

  @NonNull
  public final ImageView tvReturn;

  public DialogGameOperationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageFilterView ivClose,
      @NonNull ImageView ivDelay, @NonNull ImageView ivNetwork, @NonNull ImageView ivService,
      @NonNull RecyclerView rvOperation, @NonNull TextView tvDelay, @NonNull ImageView tvExitGame,
      @NonNull TextView tvId, @NonNull TextView tvNetworkContent, @NonNull ImageView tvRestartGame,
      @NonNull ImageView tvReturn) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
    this.ivDelay = ivDelay;
    this.ivNetwork = ivNetwork;
    this.ivService = ivService;
    this.rvOperation = rvOperation;
    this.tvDelay = tvDelay;
    this.tvExitGame = tvExitGame;
    this.tvId = tvId;
    this.tvNetworkContent = tvNetworkContent;
    this.tvRestartGame = tvRestartGame;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params for the root, with attach forced to false.
    // Adding to parent happens next, so attachToParent set to true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_game_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameOperationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // reassigned just before each lookup, it holds the ID that was not found. For example, if
    // ivNetwork is missing, the lookups stop there and the later IDs are never searched.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageFilterView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDelay;
      ImageView ivDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.ivNetwork;
      ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.rvOperation;
      RecyclerView rvOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvOperation == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvExitGame;
      ImageView tvExitGame = ViewBindings.findChildViewById(rootView, id);
      if (tvExitGame == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvNetworkContent;
      TextView tvNetworkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkContent == null) {
        break missingId;
      }

      id = R.id.tvRestartGame;
      ImageView tvRestartGame = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartGame == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      ImageView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayoutCompat; any other type throws
      // a ClassCastException here even though every child was found.
      return new DialogGameOperationBinding((LinearLayoutCompat) rootView, fragmentContainer,
          ivClose, ivDelay, ivNetwork, ivService, rvOperation, tvDelay, tvExitGame, tvId,
          tvNetworkContent, tvRestartGame, tvReturn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
