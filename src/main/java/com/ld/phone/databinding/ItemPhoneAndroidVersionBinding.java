/*
 * Wraps the item_phone_android_version layout in a holder with its ConstraintLayout root, a text
 * view and a selection image. Both inflate overloads funnel into bind, which resolves the two
 * children by ID in a fixed order. It returns a holder only when both children exist, so no field
 * is ever left null.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;
import com.ruffian.library.widget.RTextView;

public final class ItemPhoneAndroidVersionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView tvAndroidVersion;

  @NonNull
  public final ImageView ivSelect;

  public ItemPhoneAndroidVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView tvAndroidVersion,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.tvAndroidVersion = tvAndroidVersion;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAndroidVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAndroidVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root separately keeps bind working
    // on the inflated root, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_phone_android_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAndroidVersionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then breaks out on null. If tvAndroidVersion is
    // found but ivSelect is not, the error therefore names ivSelect.
    missingId: {
      id = R.id.tvAndroidVersion;
      RTextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemPhoneAndroidVersionBinding((ConstraintLayout) rootView, tvAndroidVersion, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
