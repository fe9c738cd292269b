/*
 * Binds popup_location_select: cancel and confirm buttons, a country name label and a WheelView
 * for picking an entry, under a LinearLayout root. Unlike the other bindings here, bind fetches
 * the four views with plain findViewById calls inside one constructor call, with no missing-id
 * branch and no resource name in an error.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.contrarywind.view.WheelView;
import com.ld.common.R;

public final class PopupLocationSelectBinding implements ViewBinding {
  /**
   * Private here, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final WheelView wheelView;

  private PopupLocationSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView countryName, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.countryName = countryName;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.popup_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLocationSelectBinding bind(@NonNull View rootView) {
    // The generic findViewById infers TextView or WheelView from each constructor parameter, and
    // each result is stored as returned.
    return new PopupLocationSelectBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btnCancel), rootView.findViewById(R.id.btnConfirm),
        rootView.findViewById(R.id.countryName), rootView.findViewById(R.id.wheelView));
  }
}
