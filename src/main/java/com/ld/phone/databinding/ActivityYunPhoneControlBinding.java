/*
 * Binds activity_yun_phone_control to five child views: a FrameLayout under flContent, an EditText
 * under etInput, an LDAvPlayerView from com.ld.cloudphonesdk.view, and TextViews under tvState and
 * tvMenu. bind checks them in that order and throws on the first missing id. inflate wraps layout
 * inflation around bind.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.cloudphonesdk.view.LDAvPlayerView;
import com.ld.phone.R;

public final class ActivityYunPhoneControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout j;

  @NonNull
  public final EditText c;

  @NonNull
  public final LDAvPlayerView playerView;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvMenu;

  /**
   * Field names mix short and full forms: j receives the flContent view and c the etInput view. To
   * match layout to code, go by the id used in bind, not by the field name.
   */
  public ActivityYunPhoneControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout j,
      @NonNull EditText c, @NonNull LDAvPlayerView playerView, @NonNull TextView tvState,
      @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.j = j;
    this.c = c;
    this.playerView = playerView;
    this.tvState = tvState;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYunPhoneControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYunPhoneControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent serves only for LayoutParams. Attaching is done manually,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_yun_phone_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYunPhoneControlBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still naming that view. If playerView is
    // missing, for example, the exception names playerView, and tvState and tvMenu are never
    // checked.
    missingId: {
      id = R.id.flContent;
      FrameLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The assignment casts to LDAvPlayerView, so the layout must declare that class or a
      // subclass under this id, or a ClassCastException is thrown.
      LDAvPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      return new ActivityYunPhoneControlBinding((ConstraintLayout) rootView, j, c, playerView,
          tvState, tvMenu);
    }
    // Turns the numeric id into its full resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
