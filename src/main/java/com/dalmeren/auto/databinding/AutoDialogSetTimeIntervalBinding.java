/*
 * Inflates the auto_dialog_set_time_interval layout and binds two children, the AutoSetTimeView
 * under id b and the TextView under id c. Both inflate overloads end in bind, which finds both
 * views or throws naming the first missing id, so the fields are never null.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.dalmeren.auto.view.AutoSetTimeView;

public final class AutoDialogSetTimeIntervalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoSetTimeView b;

  @NonNull
  public final TextView c;

  /**
   * Private and reached only from bind, after both lookups have succeeded.
   */
  private AutoDialogSetTimeIntervalBinding(@NonNull LinearLayout rootView, @NonNull AutoSetTimeView b, @NonNull TextView c) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDialogSetTimeIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDialogSetTimeIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so attachment happens only through the addView below. With attachToParent true,
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_dialog_set_time_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDialogSetTimeIntervalBinding bind(@NonNull View rootView) {
    int id;
    // b is checked before c, so when both are missing the exception names b only.
    missingId: {
      id = R.id.b;
      AutoSetTimeView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AutoDialogSetTimeIntervalBinding((LinearLayout) rootView, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
