/*
 * Wraps the views of the dialog_day_select layout so callers get typed references instead of
 * repeated ID lookups. inflate builds the view tree and hands its root to bind, which finds every
 * required child by ID in a fixed order before calling the constructor. If any child is absent,
 * bind throws a NullPointerException naming that ID. The resulting object only holds the
 * references, and getRoot returns the top view for callers to display or attach.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogDaySelectBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to RConstraintLayout only after all
   * lookups succeed, so a layout with another root class fails there with a ClassCastException.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final FrameLayout createNewTaskLayout;

  /**
   * Each weekday has a FrameLayout here and an ImageView below under matching IDs, e.g.
   * fridayLayout from flFriday and fridayIcon from ivFriday.
   */
  @NonNull
  public final FrameLayout fridayLayout;

  @NonNull
  public final FrameLayout mondayLayout;

  @NonNull
  public final FrameLayout saturdayLayout;

  @NonNull
  public final FrameLayout sundayLayout;

  @NonNull
  public final FrameLayout thursdayLayout;

  @NonNull
  public final FrameLayout tuesdayLayout;

  @NonNull
  public final FrameLayout wednesdayLayout;

  /**
   * backIcon, like confirmText from tvConfirm, gets no listener in this class, so click handling
   * is up to whoever holds the binding.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView fridayIcon;

  @NonNull
  public final ImageView mondayIcon;

  @NonNull
  public final ImageView saturdayIcon;

  @NonNull
  public final ImageView sundayIcon;

  @NonNull
  public final ImageView thursdayIcon;

  @NonNull
  public final ImageView tuesdayIcon;

  @NonNull
  public final ImageView wednesdayIcon;

  @NonNull
  public final LinearLayout daysLayout;

  @NonNull
  public final RTextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * Only stores references and performs no lookup or null check, since the annotations are not
   * enforced at runtime; bind is the path that guarantees every field was found.
   */
  public DialogDaySelectBinding(@NonNull RConstraintLayout rootView,
      @NonNull FrameLayout createNewTaskLayout, @NonNull FrameLayout fridayLayout,
      @NonNull FrameLayout mondayLayout, @NonNull FrameLayout saturdayLayout,
      @NonNull FrameLayout sundayLayout, @NonNull FrameLayout thursdayLayout,
      @NonNull FrameLayout tuesdayLayout, @NonNull FrameLayout wednesdayLayout,
      @NonNull ImageView backIcon, @NonNull ImageView fridayIcon, @NonNull ImageView mondayIcon,
      @NonNull ImageView saturdayIcon, @NonNull ImageView sundayIcon,
      @NonNull ImageView thursdayIcon, @NonNull ImageView tuesdayIcon,
      @NonNull ImageView wednesdayIcon, @NonNull LinearLayout daysLayout,
      @NonNull RTextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.createNewTaskLayout = createNewTaskLayout;
    this.fridayLayout = fridayLayout;
    this.mondayLayout = mondayLayout;
    this.saturdayLayout = saturdayLayout;
    this.sundayLayout = sundayLayout;
    this.thursdayLayout = thursdayLayout;
    this.tuesdayLayout = tuesdayLayout;
    this.wednesdayLayout = wednesdayLayout;
    this.backIcon = backIcon;
    this.fridayIcon = fridayIcon;
    this.mondayIcon = mondayIcon;
    this.saturdayIcon = saturdayIcon;
    this.sundayIcon = sundayIcon;
    this.thursdayIcon = thursdayIcon;
    this.tuesdayIcon = tuesdayIcon;
    this.wednesdayIcon = wednesdayIcon;
    this.daysLayout = daysLayout;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent nothing is attached, and the inflater has no parent to turn the root's layout_
   * attributes into LayoutParams.
   */
  @NonNull
  public static DialogDaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching LayoutParams without
    // attaching. Adding the view by hand keeps root as the layout's own top view, whereas
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_day_select, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView's descendants at any depth but never matches rootView itself.
   * Order decides the report: if flMonday and ivBack are both missing, the exception names
   * flMonday, because it is checked first and the block is left there.
   */
  @NonNull
  public static DialogDaySelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.flCreateNewTask;
      FrameLayout createNewTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (createNewTaskLayout == null) {
        break missingId;
      }

      id = R.id.flFriday;
      FrameLayout fridayLayout = ViewBindings.findChildViewById(rootView, id);
      if (fridayLayout == null) {
        break missingId;
      }

      id = R.id.flMonday;
      FrameLayout mondayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mondayLayout == null) {
        break missingId;
      }

      id = R.id.flSaturday;
      FrameLayout saturdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLayout == null) {
        break missingId;
      }

      id = R.id.flSunday;
      FrameLayout sundayLayout = ViewBindings.findChildViewById(rootView, id);
      if (sundayLayout == null) {
        break missingId;
      }

      id = R.id.flThursday;
      FrameLayout thursdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLayout == null) {
        break missingId;
      }

      id = R.id.flTuesday;
      FrameLayout tuesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLayout == null) {
        break missingId;
      }

      id = R.id.flWednesday;
      FrameLayout wednesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivFriday;
      ImageView fridayIcon = ViewBindings.findChildViewById(rootView, id);
      if (fridayIcon == null) {
        break missingId;
      }

      id = R.id.ivMonday;
      ImageView mondayIcon = ViewBindings.findChildViewById(rootView, id);
      if (mondayIcon == null) {
        break missingId;
      }

      id = R.id.ivSaturday;
      ImageView saturdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (saturdayIcon == null) {
        break missingId;
      }

      id = R.id.ivSunday;
      ImageView sundayIcon = ViewBindings.findChildViewById(rootView, id);
      if (sundayIcon == null) {
        break missingId;
      }

      id = R.id.ivThursday;
      ImageView thursdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (thursdayIcon == null) {
        break missingId;
      }

      id = R.id.ivTuesday;
      ImageView tuesdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayIcon == null) {
        break missingId;
      }

      id = R.id.ivWednesday;
      ImageView wednesdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayIcon == null) {
        break missingId;
      }

      id = R.id.llDays;
      LinearLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reaching this line means all 19 lookups returned a view.
      return new DialogDaySelectBinding((RConstraintLayout) rootView, createNewTaskLayout,
          fridayLayout, mondayLayout, saturdayLayout, sundayLayout, thursdayLayout, tuesdayLayout,
          wednesdayLayout, backIcon, fridayIcon, mondayIcon, saturdayIcon, sundayIcon, thursdayIcon,
          tuesdayIcon, wednesdayIcon, daysLayout, confirmText, titleText);
    }
    // Turns the numeric ID into its resource name, so the message shows the layout entry rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
