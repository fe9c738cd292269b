/*
 * Binds fragment_my_games, a ConstraintLayout root, exposing a Group, two RecyclerViews, a
 * DownloadView and a nested ViewGameCenterEmptyBinding under short field names. bind resolves the
 * five ids in a fixed order, wraps the view found under R.id.empty in its own binding, and only
 * then constructs this object. As a result, every field is non-null once an instance exists.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.download.view.DownloadView;
import com.ld.tool.R;

/**
 * Binds the fragment_my_games layout. Hand-written in the form of the generated bindings.
 */
public final class FragmentMyGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field letters do not follow the lookup order: b is R.id.groupGames, e is R.id.rvGames, d is
   * R.id.rvMessages, c is R.id.downloadView, and f wraps R.id.empty. When editing, match fields by
   * id, not by letter.
   */
  @NonNull
  public final Group b;

  @NonNull
  public final RecyclerView e;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final DownloadView c;

  @NonNull
  public final ViewGameCenterEmptyBinding f;

  private FragmentMyGamesBinding(@NonNull ConstraintLayout rootView, @NonNull Group b, @NonNull RecyclerView e, @NonNull RecyclerView d, @NonNull DownloadView c, @NonNull ViewGameCenterEmptyBinding f) {
    this.rootView = rootView;
    this.b = b;
    this.e = e;
    this.d = d;
    this.c = c;
    this.f = f;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. Attaching, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupGames;
      Group b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.rvGames;
      RecyclerView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.downloadView;
      DownloadView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.empty;
      // The included view is first found as a plain View and checked for null here, so a missing
      // include reports R.id.empty by name before its nested bind runs.
      View f_ = ViewBindings.findChildViewById(rootView, id);
      if (f_ == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups on the included view. Any exception it throws is not
      // caught here and propagates out of this bind.
      ViewGameCenterEmptyBinding f = ViewGameCenterEmptyBinding.bind(f_);

      return new FragmentMyGamesBinding((ConstraintLayout) rootView, b, e, d, c, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
