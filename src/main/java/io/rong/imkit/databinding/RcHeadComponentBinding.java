/*
 * Gives typed access to the views of the rc_head_component layout, whose root is a FrameLayout
 * holding left, right and title areas. Either inflate overload builds the view tree and passes its
 * root to bind. Callers holding an already inflated view can call bind directly. bind looks up
 * each of the six required children by ID and either returns a fully filled binding or throws when
 * one is absent. All fields are final and set once in the private constructor, so a binding always
 * refers to the tree it was built from.
 */
package io.rong.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class RcHeadComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleText;

  private RcHeadComponentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout leftContainer, @NonNull TextView leftText,
      @NonNull LinearLayout rightContainer, @NonNull TextView rightText,
      @NonNull FrameLayout titleContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.leftText = leftText;
    this.rightContainer = rightContainer;
    this.rightText = rightText;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
  }

  /**
   * Returns the same FrameLayout that bind received. After inflating without attaching, the caller
   * must add this view to a container itself.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcHeadComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcHeadComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets it build layout params that
    // suit that container, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.rc_head_component, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcHeadComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found, in the order checked here. For example, if left_container exists but left_text
    // does not, id holds R.id.left_text when the block exits.
    missingId: {
      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top element is another type fails here
      // with a ClassCastException.
      return new RcHeadComponentBinding((FrameLayout) rootView, leftContainer, leftText,
          rightContainer, rightText, titleContainer, titleText);
    }
    // Reached only through a break. The readable resource name of the missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
