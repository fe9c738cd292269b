/*
 * Inflates the auto_dialog_set_script_total layout and binds twenty-six children by id into public
 * final fields. These are five LinearLayouts, eleven TextViews, four ImageViews, four EditTexts
 * and two AutoSetTimeViews. Their names fall into an action-interval group, an apply-exist-point
 * row, a start-delay group and a repeat group with always, limit-times and duration options. Both
 * inflate overloads feed bind, which checks every id in declaration order and constructs the
 * binding only when all are present. The root must be a LinearLayout, matching the return type of
 * getRoot.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.dalmeren.auto.view.AutoSetTimeView;

public final class AutoDialogSetScriptTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layoutContent is looked up as a descendant of the root, so it is a separate container from the
   * view that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvActionIntervalTitle;

  /**
   * One of two AutoSetTimeView fields. This one is bound to R.id.timeActionInterval and the other
   * to R.id.timeStartDelay, so changing either id in the layout breaks bind.
   */
  @NonNull
  public final AutoSetTimeView timeActionInterval;

  @NonNull
  public final TextView tvIntervalTips;

  @NonNull
  public final LinearLayout layoutApplyExistPoint;

  /**
   * A plain ImageView with no checked state, like the three radio fields further down. Any on or
   * off look has to be set by the code using the binding.
   */
  @NonNull
  public final ImageView ivApplyExistPoint;

  @NonNull
  public final TextView tvApplyExistPoint;

  @NonNull
  public final TextView tvStartDelayTitle;

  @NonNull
  public final AutoSetTimeView timeStartDelay;

  @NonNull
  public final TextView tvRepeatTitle;

  /**
   * The repeat group reuses the view names radioAlways, radioLimitTimes, radioDuration, editLimit,
   * editHour, editMin and editSecond from AutoDialogSetRepeatModeBinding. Here, though, each
   * option also has its own LinearLayout row, and the unit labels are tvHour, tvMin and tvSecond.
   */
  @NonNull
  public final LinearLayout layoutAlways;

  @NonNull
  public final ImageView radioAlways;

  @NonNull
  public final TextView tvAlways;

  @NonNull
  public final LinearLayout layoutLimitTimes;

  @NonNull
  public final ImageView radioLimitTimes;

  @NonNull
  public final TextView tvLimitTimes;

  /**
   * The binding reads and validates nothing. editLimit and the hour, minute and second fields hold
   * raw text that may be empty, so any conversion to a number must handle that.
   */
  @NonNull
  public final EditText editLimit;

  @NonNull
  public final TextView tvLimitTimesUnit;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final ImageView radioDuration;

  @NonNull
  public final EditText editHour;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final EditText editMin;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final EditText editSecond;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private and called only from bind, after all twenty-six lookups have succeeded. The arguments
   * arrive in the same order as the lookups.
   */
  private AutoDialogSetScriptTotalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull TextView tvActionIntervalTitle, @NonNull AutoSetTimeView timeActionInterval, @NonNull TextView tvIntervalTips, @NonNull LinearLayout layoutApplyExistPoint, @NonNull ImageView ivApplyExistPoint, @NonNull TextView tvApplyExistPoint, @NonNull TextView tvStartDelayTitle, @NonNull AutoSetTimeView timeStartDelay, @NonNull TextView tvRepeatTitle, @NonNull LinearLayout layoutAlways, @NonNull ImageView radioAlways, @NonNull TextView tvAlways, @NonNull LinearLayout layoutLimitTimes, @NonNull ImageView radioLimitTimes, @NonNull TextView tvLimitTimes, @NonNull EditText editLimit, @NonNull TextView tvLimitTimesUnit, @NonNull LinearLayout layoutDuration, @NonNull ImageView radioDuration, @NonNull EditText editHour, @NonNull TextView tvHour, @NonNull EditText editMin, @NonNull TextView tvMin, @NonNull EditText editSecond, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvActionIntervalTitle = tvActionIntervalTitle;
    this.timeActionInterval = timeActionInterval;
    this.tvIntervalTips = tvIntervalTips;
    this.layoutApplyExistPoint = layoutApplyExistPoint;
    this.ivApplyExistPoint = ivApplyExistPoint;
    this.tvApplyExistPoint = tvApplyExistPoint;
    this.tvStartDelayTitle = tvStartDelayTitle;
    this.timeStartDelay = timeStartDelay;
    this.tvRepeatTitle = tvRepeatTitle;
    this.layoutAlways = layoutAlways;
    this.radioAlways = radioAlways;
    this.tvAlways = tvAlways;
    this.layoutLimitTimes = layoutLimitTimes;
    this.radioLimitTimes = radioLimitTimes;
    this.tvLimitTimes = tvLimitTimes;
    this.editLimit = editLimit;
    this.tvLimitTimesUnit = tvLimitTimesUnit;
    this.layoutDuration = layoutDuration;
    this.radioDuration = radioDuration;
    this.editHour = editHour;
    this.tvHour = tvHour;
    this.editMin = editMin;
    this.tvMin = tvMin;
    this.editSecond = editSecond;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDialogSetScriptTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the layout is inflated without parent layout
    // parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDialogSetScriptTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The conditional addView afterward is the only
    // attachment step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_dialog_set_script_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDialogSetScriptTotalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view that was not found.
    missingId: {
      // Order matters only for error reporting. If layoutContent is missing, the exception names
      // it, and none of the later twenty-five ids are checked.
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvActionIntervalTitle;
      TextView tvActionIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionIntervalTitle == null) {
        break missingId;
      }

      id = R.id.timeActionInterval;
      // The generic findChildViewById casts on assignment. An id that resolves to a view that is
      // not an AutoSetTimeView throws ClassCastException instead of being reported as missing.
      AutoSetTimeView timeActionInterval = ViewBindings.findChildViewById(rootView, id);
      if (timeActionInterval == null) {
        break missingId;
      }

      id = R.id.tvIntervalTips;
      TextView tvIntervalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTips == null) {
        break missingId;
      }

      id = R.id.layoutApplyExistPoint;
      LinearLayout layoutApplyExistPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyExistPoint == null) {
        break missingId;
      }

      id = R.id.ivApplyExistPoint;
      ImageView ivApplyExistPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyExistPoint == null) {
        break missingId;
      }

      id = R.id.tvApplyExistPoint;
      TextView tvApplyExistPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyExistPoint == null) {
        break missingId;
      }

      id = R.id.tvStartDelayTitle;
      TextView tvStartDelayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDelayTitle == null) {
        break missingId;
      }

      id = R.id.timeStartDelay;
      AutoSetTimeView timeStartDelay = ViewBindings.findChildViewById(rootView, id);
      if (timeStartDelay == null) {
        break missingId;
      }

      id = R.id.tvRepeatTitle;
      TextView tvRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.layoutAlways;
      LinearLayout layoutAlways = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlways == null) {
        break missingId;
      }

      id = R.id.radioAlways;
      ImageView radioAlways = ViewBindings.findChildViewById(rootView, id);
      if (radioAlways == null) {
        break missingId;
      }

      id = R.id.tvAlways;
      TextView tvAlways = ViewBindings.findChildViewById(rootView, id);
      if (tvAlways == null) {
        break missingId;
      }

      id = R.id.layoutLimitTimes;
      LinearLayout layoutLimitTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitTimes == null) {
        break missingId;
      }

      id = R.id.radioLimitTimes;
      ImageView radioLimitTimes = ViewBindings.findChildViewById(rootView, id);
      if (radioLimitTimes == null) {
        break missingId;
      }

      id = R.id.tvLimitTimes;
      TextView tvLimitTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTimes == null) {
        break missingId;
      }

      id = R.id.editLimit;
      EditText editLimit = ViewBindings.findChildViewById(rootView, id);
      if (editLimit == null) {
        break missingId;
      }

      id = R.id.tvLimitTimesUnit;
      TextView tvLimitTimesUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTimesUnit == null) {
        break missingId;
      }

      id = R.id.layoutDuration;
      LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.radioDuration;
      ImageView radioDuration = ViewBindings.findChildViewById(rootView, id);
      if (radioDuration == null) {
        break missingId;
      }

      // The lookups go by id only, so these views can sit anywhere under the root. Moving one to
      // another container in the layout does not affect binding as long as the id stays.
      id = R.id.editHour;
      EditText editHour = ViewBindings.findChildViewById(rootView, id);
      if (editHour == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.editMin;
      EditText editMin = ViewBindings.findChildViewById(rootView, id);
      if (editMin == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.editSecond;
      EditText editSecond = ViewBindings.findChildViewById(rootView, id);
      if (editSecond == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast of rootView fails with
      // ClassCastException if the layout's root element is not a LinearLayout.
      return new AutoDialogSetScriptTotalBinding((LinearLayout) rootView, layoutContent, tvActionIntervalTitle, timeActionInterval, tvIntervalTips, layoutApplyExistPoint, ivApplyExistPoint, tvApplyExistPoint, tvStartDelayTitle, timeStartDelay, tvRepeatTitle, layoutAlways, radioAlways, tvAlways, layoutLimitTimes, radioLimitTimes, tvLimitTimes, editLimit, tvLimitTimesUnit, layoutDuration, radioDuration, editHour, tvHour, editMin, tvMin, editSecond, tvSecond);
    }
    // The id left from the failed lookup is turned into its resource name for the message. For
    // example, a missing tvSecond gives a name ending in id/tvSecond.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
