/*
 * Inflates the auto_dialog_set_repeat_mode layout and binds fifteen children by id: two
 * LinearLayouts, three ImageViews, six TextViews and four EditTexts. The three ImageView fields
 * are prefixed radio, and the EditTexts split into one count field and hour, minute and second
 * fields. As in the other bindings, inflate always ends in bind. Bind walks the ids in declaration
 * order and throws on the first missing one, so a constructed binding always has all fifteen
 * fields set.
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

public final class AutoDialogSetRepeatModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOptions;

  /**
   * This and the other radio fields are plain ImageViews, which have no checked state. The binding
   * does nothing to keep the three options exclusive; the code that uses them must do that.
   */
  @NonNull
  public final ImageView radioAlways;

  @NonNull
  public final TextView tvInfinite;

  @NonNull
  public final ImageView radioLimitTimes;

  @NonNull
  public final TextView tvFiniteCount;

  /**
   * The binding applies no parsing or range check to this field or to the hour, minute and second
   * fields. Callers receive whatever text the user typed, including empty text, and must convert
   * it themselves.
   */
  @NonNull
  public final EditText editLimit;

  @NonNull
  public final TextView tvFiniteCountUnit;

  @NonNull
  public final ImageView radioDuration;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final EditText editHour;

  @NonNull
  public final TextView tvDurationHourUnit;

  @NonNull
  public final EditText editMin;

  @NonNull
  public final TextView tvDurationMinutesUnit;

  @NonNull
  public final EditText editSecond;

  @NonNull
  public final TextView tvDurationSecondsUnit;

  /**
   * The constructor only stores references. Because bind has already rejected nulls, no field can
   * be null afterward.
   */
  private AutoDialogSetRepeatModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOptions, @NonNull ImageView radioAlways, @NonNull TextView tvInfinite, @NonNull ImageView radioLimitTimes, @NonNull TextView tvFiniteCount, @NonNull EditText editLimit, @NonNull TextView tvFiniteCountUnit, @NonNull ImageView radioDuration, @NonNull LinearLayout llDuration, @NonNull EditText editHour, @NonNull TextView tvDurationHourUnit, @NonNull EditText editMin, @NonNull TextView tvDurationMinutesUnit, @NonNull EditText editSecond, @NonNull TextView tvDurationSecondsUnit) {
    this.rootView = rootView;
    this.llOptions = llOptions;
    this.radioAlways = radioAlways;
    this.tvInfinite = tvInfinite;
    this.radioLimitTimes = radioLimitTimes;
    this.tvFiniteCount = tvFiniteCount;
    this.editLimit = editLimit;
    this.tvFiniteCountUnit = tvFiniteCountUnit;
    this.radioDuration = radioDuration;
    this.llDuration = llDuration;
    this.editHour = editHour;
    this.tvDurationHourUnit = tvDurationHourUnit;
    this.editMin = editMin;
    this.tvDurationMinutesUnit = tvDurationMinutesUnit;
    this.editSecond = editSecond;
    this.tvDurationSecondsUnit = tvDurationSecondsUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDialogSetRepeatModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The returned root is detached
    // until the caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDialogSetRepeatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed through to the inflater. The explicit addView
    // below handles attaching, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.auto_dialog_set_repeat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDialogSetRepeatModeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path without a separate
    // exception type or flag.
    missingId: {
      // Lookups run in the same order as the fields are declared. When llOptions and editHour are
      // both missing, the exception names llOptions, because the search stops there.
      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.radioAlways;
      ImageView radioAlways = ViewBindings.findChildViewById(rootView, id);
      if (radioAlways == null) {
        break missingId;
      }

      id = R.id.tvInfinite;
      TextView tvInfinite = ViewBindings.findChildViewById(rootView, id);
      if (tvInfinite == null) {
        break missingId;
      }

      id = R.id.radioLimitTimes;
      ImageView radioLimitTimes = ViewBindings.findChildViewById(rootView, id);
      if (radioLimitTimes == null) {
        break missingId;
      }

      id = R.id.tvFiniteCount;
      TextView tvFiniteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFiniteCount == null) {
        break missingId;
      }

      id = R.id.editLimit;
      EditText editLimit = ViewBindings.findChildViewById(rootView, id);
      if (editLimit == null) {
        break missingId;
      }

      id = R.id.tvFiniteCountUnit;
      TextView tvFiniteCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFiniteCountUnit == null) {
        break missingId;
      }

      id = R.id.radioDuration;
      ImageView radioDuration = ViewBindings.findChildViewById(rootView, id);
      if (radioDuration == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.editHour;
      // The assignment casts the found view to EditText. If another view type carries this id in
      // the layout, the result is a ClassCastException here rather than a null break.
      EditText editHour = ViewBindings.findChildViewById(rootView, id);
      if (editHour == null) {
        break missingId;
      }

      id = R.id.tvDurationHourUnit;
      TextView tvDurationHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationHourUnit == null) {
        break missingId;
      }

      id = R.id.editMin;
      EditText editMin = ViewBindings.findChildViewById(rootView, id);
      if (editMin == null) {
        break missingId;
      }

      id = R.id.tvDurationMinutesUnit;
      TextView tvDurationMinutesUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationMinutesUnit == null) {
        break missingId;
      }

      id = R.id.editSecond;
      EditText editSecond = ViewBindings.findChildViewById(rootView, id);
      if (editSecond == null) {
        break missingId;
      }

      id = R.id.tvDurationSecondsUnit;
      TextView tvDurationSecondsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationSecondsUnit == null) {
        break missingId;
      }

      // Only reached once all fifteen views were found. Casting rootView requires the layout's top
      // element to be a LinearLayout.
      return new AutoDialogSetRepeatModeBinding((LinearLayout) rootView, llOptions, radioAlways, tvInfinite, radioLimitTimes, tvFiniteCount, editLimit, tvFiniteCountUnit, radioDuration, llDuration, editHour, tvDurationHourUnit, editMin, tvDurationMinutesUnit, editSecond, tvDurationSecondsUnit);
    }
    // Builds the message from the resource name of the id stored in id when the break happened,
    // such as com.dalmeren.auto:id/llDuration, rather than from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
