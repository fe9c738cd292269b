/*
 * Binds the fragment_profile layout. It holds a nested MineLayoutTitleBarBinding for the included
 * titleBar, plus two RConstraintLayouts, an ImageView and a TextView found by id. bind fills them
 * in the order titleBar, clAvatar, ivAvatar, clNickname, tvNickname and throws on the first one
 * that is absent. Callers therefore get either a complete binding or an exception naming the
 * missing id.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Per the lookups in bind, e comes from titleBar, c from clAvatar, b from ivAvatar, d from
   * clNickname and f from tvNickname.
   */
  @NonNull
  public final MineLayoutTitleBarBinding e;

  @NonNull
  public final RConstraintLayout c;

  @NonNull
  public final ImageView b;

  @NonNull
  public final RConstraintLayout d;

  @NonNull
  public final TextView f;

  /**
   * c and d share the type RConstraintLayout, so only the argument order in bind keeps clAvatar
   * and clNickname apart.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull MineLayoutTitleBarBinding e, @NonNull RConstraintLayout c, @NonNull ImageView b, @NonNull RConstraintLayout d, @NonNull TextView f) {
    this.rootView = rootView;
    this.e = e;
    this.c = c;
    this.b = b;
    this.d = d;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      // Only the included root's presence is checked here; the returned binding takes the place of
      // the view in field e.
      MineLayoutTitleBarBinding binding_e = MineLayoutTitleBarBinding.bind(e);

      id = R.id.clAvatar;
      RConstraintLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.clNickname;
      RConstraintLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentProfileBinding((LinearLayout) rootView, binding_e, c, b, d, f);
    }
    // Resolves the int id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
