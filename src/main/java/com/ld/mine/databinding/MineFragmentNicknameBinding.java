/*
 * Binds the mine_fragment_nickname layout, a LinearLayout root holding an included title bar, an
 * EditText and an ImageView. bind finds the titleBar view and wraps it in a
 * MineLayoutTitleBarBinding before looking up etNickname and ivClear, so field d is a nested
 * binding, not a plain view. b and c hold the views found under etNickname and ivClear. Any
 * missing ID, including one inside the title bar, stops binding with a NullPointerException.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;

public final class MineFragmentNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * d is a nested binding whose own fields reach the title bar's children; its getRoot returns the
   * view found under titleBar.
   */
  @NonNull
  public final MineLayoutTitleBarBinding d;

  @NonNull
  public final EditText b;

  @NonNull
  public final ImageView c;

  private MineFragmentNicknameBinding(@NonNull LinearLayout rootView, @NonNull MineLayoutTitleBarBinding d, @NonNull EditText b, @NonNull ImageView c) {
    this.rootView = rootView;
    this.d = d;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation; attachment happens below only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      // This local d is the raw view; the field of the same name receives the binding built from
      // it.
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      // The nested bind runs before the next lookups and throws its own NullPointerException if
      // ivBack, tvTitle or tvRight is absent. In that case the error names a title bar child, and
      // etNickname is never checked.
      MineLayoutTitleBarBinding binding_d = MineLayoutTitleBarBinding.bind(d);

      // Setting id before the search keeps the failing ID available for the message after a break.
      id = R.id.etNickname;
      EditText b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MineFragmentNicknameBinding((LinearLayout) rootView, binding_d, b, c);
    }
    // Converts the missing ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
