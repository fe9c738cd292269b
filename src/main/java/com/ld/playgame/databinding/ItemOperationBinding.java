/*
 * Binds item_operation, a FrameLayout root holding a selected frame and an unselected frame, each
 * with its own name text. inflate builds the tree and passes it to bind, which resolves the four
 * children in order and wraps them with the root. Callers reach each frame and label directly
 * through the final fields; this class never changes which of them is visible.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;

public final class ItemOperationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout selectedLayout;

  @NonNull
  public final FrameLayout unselectedLayout;

  @NonNull
  public final TextView selectedNameText;

  @NonNull
  public final TextView unselectedNameText;

  /**
   * Takes already-resolved views and stores them without checks. The two frame fields and the two
   * text fields are kept apart, so callers must pair each text with its matching frame.
   */
  public ItemOperationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout selectedLayout, @NonNull FrameLayout unselectedLayout,
      @NonNull TextView selectedNameText, @NonNull TextView unselectedNameText) {
    this.rootView = rootView;
    this.selectedLayout = selectedLayout;
    this.unselectedLayout = unselectedLayout;
    this.selectedNameText = selectedNameText;
    this.unselectedNameText = unselectedNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root's layout_* attributes have nothing to resolve against
    // until the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root. Attaching is done
    // separately, and it throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The first missing id wins. If flSelected is absent, the other three are never checked and
      // flSelected is the one named.
      id = R.id_2.flSelected;
      FrameLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id_2.flUnselected;
      FrameLayout unselectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unselectedLayout == null) {
        break missingId;
      }

      id = R.id_2.tvNameSelected;
      TextView selectedNameText = ViewBindings.findChildViewById(rootView, id);
      if (selectedNameText == null) {
        break missingId;
      }

      id = R.id_2.tvNameUnselected;
      TextView unselectedNameText = ViewBindings.findChildViewById(rootView, id);
      if (unselectedNameText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all four lookups pass, so a root of the wrong type
      // fails here with ClassCastException.
      return new ItemOperationBinding((FrameLayout) rootView, selectedLayout, unselectedLayout,
          selectedNameText, unselectedNameText);
    }
    // Reached only via a break. getResourceName maps the failed id to a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
