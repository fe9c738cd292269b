/*
 * Binds item_game_feedback, an RFrameLayout root with one required content text child. bind looks
 * up that child and throws a NullPointerException naming it when it is absent. Otherwise it
 * exposes the root under two fields, rootView and container.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ItemGameFeedbackBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RFrameLayout container;

  public ItemGameFeedbackBinding(@NonNull RFrameLayout rootView,
      @NonNull TextView contentText, @NonNull RFrameLayout container) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.container = container;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root is detached and its layout_* attributes are not
    // applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root. The parent, when given, only supplies layout
    // params, and addView needs it to be non-null.
    View root = inflater.inflate(R.layout.item_game_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFeedbackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id_2.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // container is the root itself, so it and rootView are the same object. A root of another
      // type throws ClassCastException here, but only after content was found.
      RFrameLayout container = (RFrameLayout) rootView;

      return new ItemGameFeedbackBinding((RFrameLayout) rootView, contentText, container);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
