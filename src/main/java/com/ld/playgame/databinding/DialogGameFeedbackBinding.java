/*
 * Binds the views of the dialog_game_feedback layout to typed fields: a close ImageView, a
 * TagFlowLayout, two TextViews, an RTextView and an REditText. inflate builds the layout and hands
 * its root to bind. bind looks up each child by ID and returns a binding only when all six exist.
 * Otherwise it throws a NullPointerException naming the first absent ID. getRoot returns the
 * RFrameLayout root, typed narrower than View, so callers can use its own methods without a cast.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * After bind succeeds, every field refers to a view inside rootView and none is null.
 */
public final class DialogGameFeedbackBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TagFlowLayout list;

  @NonNull
  public final TextView note;

  @NonNull
  public final RTextView submitBtn;

  @NonNull
  public final REditText suggestEd;

  @NonNull
  public final TextView title;

  public DialogGameFeedbackBinding(@NonNull RFrameLayout rootView, @NonNull ImageView close,
      @NonNull TagFlowLayout list, @NonNull TextView note, @NonNull RTextView submitBtn,
      @NonNull REditText suggestEd, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
    this.note = note;
    this.submitBtn = submitBtn;
    this.suggestEd = suggestEd;
    this.title = title;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, while attaching is
    // left to the next step. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_game_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, list, note, submit_btn, suggest_ed, title, and id is updated
    // before each one. The first lookup that returns null breaks out with that view's ID. For
    // example, a layout lacking suggest_ed reports suggest_ed even if title is also missing.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      TagFlowLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      RTextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.suggest_ed;
      REditText suggestEd = ViewBindings.findChildViewById(rootView, id);
      if (suggestEd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's top view must be an RFrameLayout; any other type makes this cast throw a
      // ClassCastException after all six lookups have already passed.
      return new DialogGameFeedbackBinding((RFrameLayout) rootView, close, list, note, submitBtn,
          suggestEd, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
