/*
 * Binds the mine_layout_title_bar layout, a ConstraintLayout root with a back icon and two
 * TextViews. The single-letter fields get their views in bind: b from ivBack, e from tvTitle and c
 * from tvRight. It can be inflated on its own or bound onto an existing view, as
 * MineFragmentNicknameBinding does with its titleBar child. In both cases all three children must
 * exist, or bind throws NullPointerException naming the first missing one.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;

public final class MineLayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView c;

  /**
   * Private, so every instance is built by bind with b, e and c all found; the parameter order is
   * b, e, c, not alphabetical.
   */
  private MineLayoutTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView b, @NonNull TextView e, @NonNull TextView c) {
    this.rootView = rootView;
    this.b = b;
    this.e = e;
    this.c = c;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the manual addView below runs when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so a break reports the first absent view in the order
    // ivBack, tvTitle, tvRight.
    missingId: {
      id = R.id.ivBack;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // When called from the nickname binding, the view passed in is its titleBar child, which
      // must therefore be a ConstraintLayout, or this cast throws ClassCastException.
      return new MineLayoutTitleBarBinding((ConstraintLayout) rootView, b, e, c);
    }
    // The failing ID's resource name goes into the message, so it names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
