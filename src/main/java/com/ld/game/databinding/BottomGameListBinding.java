/*
 * Holds typed references to the views of the bottom_game_list layout: its LinearLayout root, the
 * llAllGame layout and the tell_me text. Both inflate overloads end in bind, which looks up each
 * child by id in order. If a child cannot be found, bind throws an exception naming the first
 * missing id, so a binding is only built when every view is present.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.RLinearLayout;

public final class BottomGameListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RLinearLayout allGameLayout;

  @NonNull
  public final TextView tellMeText;

  public BottomGameListBinding(@NonNull LinearLayout rootView,
      @NonNull RLinearLayout allGameLayout, @NonNull TextView tellMeText) {
    this.rootView = rootView;
    this.allGameLayout = allGameLayout;
    this.tellMeText = tellMeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attaching here and again
    // below would add the view twice.
    View root = inflater.inflate(R.layout.bottom_game_list, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomGameListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id, which
    // skips the constructor.
    missingId: {
      id = R.id.llAllGame;
      RLinearLayout allGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (allGameLayout == null) {
        break missingId;
      }

      id = R.id.tell_me;
      TextView tellMeText = ViewBindings.findChildViewById(rootView, id);
      if (tellMeText == null) {
        break missingId;
      }

      return new BottomGameListBinding((LinearLayout) rootView, allGameLayout, tellMeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
