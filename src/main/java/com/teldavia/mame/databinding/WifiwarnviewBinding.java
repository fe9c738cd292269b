/*
 * Binds the wifiwarnview layout to a typed holder that exposes its root LinearLayout and its
 * single check box. Callers either inflate, which inflates the layout and then binds it, or bind a
 * view that is already inflated; binding looks the check box up by id and throws if it is absent.
 */
package com.teldavia.mame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.mame.R;

public final class WifiwarnviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dontbotherCheckBox;

  private WifiwarnviewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dontbotherCheckBox) {
    this.rootView = rootView;
    this.dontbotherCheckBox = dontbotherCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiwarnviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiwarnviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout's own root rather than the
    // parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.wifiwarnview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiwarnviewBinding bind(@NonNull View rootView) {
    // Leaves the block when the check box is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.dontbotherCBox;
      CheckBox dontbotherCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dontbotherCheckBox == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException.
      return new WifiwarnviewBinding((LinearLayout) rootView, dontbotherCheckBox);
    }
    // id keeps the value set before the break, so the message names the resource that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
