/*
 * Inflates the auto_dialog_set_preview_mode layout and binds eight children by id. These are three
 * LinearLayout and ImageView pairs named single, multi and advanced, plus the cancel and confirm
 * TextViews. Either inflate overload passes the new root to bind, which checks every id before
 * constructing the object. The binding stores references only, with no listeners or selection
 * state, so the code using it decides which check image reflects the current choice.
 */
package com.dalmeren.auto.databinding;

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
import com.dalmeren.auto.R;

public final class AutoDialogSetPreviewModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each LinearLayout item here is followed by an ImageView check of the same prefix. The binding
   * does not link the two or keep them in step, so any pairing logic belongs to the caller.
   */
  @NonNull
  public final LinearLayout singleItem;

  @NonNull
  public final ImageView singleCheck;

  @NonNull
  public final LinearLayout multiItem;

  @NonNull
  public final ImageView multiCheck;

  @NonNull
  public final LinearLayout advancedItem;

  @NonNull
  public final ImageView advancedCheck;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  private AutoDialogSetPreviewModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout singleItem, @NonNull ImageView singleCheck, @NonNull LinearLayout multiItem, @NonNull ImageView multiCheck, @NonNull LinearLayout advancedItem, @NonNull ImageView advancedCheck, @NonNull TextView cancel, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.singleItem = singleItem;
    this.singleCheck = singleCheck;
    this.multiItem = multiItem;
    this.multiCheck = multiCheck;
    this.advancedItem = advancedItem;
    this.advancedCheck = advancedCheck;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDialogSetPreviewModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container,
    // or use it as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDialogSetPreviewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given. This keeps attachment under the
    // explicit attachToParent check that follows, where a null parent with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.auto_dialog_set_preview_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDialogSetPreviewModeBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each search and is read after the block. A break
    // therefore always reports the id of the view that could not be found.
    missingId: {
      // The search covers views below rootView, not rootView itself, so none of these ids may sit
      // on the layout's root element.
      id = R.id.singleItem;
      LinearLayout singleItem = ViewBindings.findChildViewById(rootView, id);
      if (singleItem == null) {
        break missingId;
      }

      id = R.id.singleCheck;
      ImageView singleCheck = ViewBindings.findChildViewById(rootView, id);
      if (singleCheck == null) {
        break missingId;
      }

      id = R.id.multiItem;
      LinearLayout multiItem = ViewBindings.findChildViewById(rootView, id);
      if (multiItem == null) {
        break missingId;
      }

      id = R.id.multiCheck;
      ImageView multiCheck = ViewBindings.findChildViewById(rootView, id);
      if (multiCheck == null) {
        break missingId;
      }

      id = R.id.advancedItem;
      LinearLayout advancedItem = ViewBindings.findChildViewById(rootView, id);
      if (advancedItem == null) {
        break missingId;
      }

      id = R.id.advancedCheck;
      ImageView advancedCheck = ViewBindings.findChildViewById(rootView, id);
      if (advancedCheck == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The cast throws ClassCastException
      // if the layout root is some ViewGroup other than a LinearLayout.
      return new AutoDialogSetPreviewModeBinding((LinearLayout) rootView, singleItem, singleCheck, multiItem, multiCheck, advancedItem, advancedCheck, cancel, confirm);
    }
    // Only the first missing id in lookup order is named. For example, if cancel and confirm are
    // both absent, the message reports only the cancel id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
