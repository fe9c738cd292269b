/*
 * Binds the auto_fragment_setup layout, a NestedScrollView holding a LinearLayout and two
 * sections. bind finds each section's root by ID and hands it to
 * AutoLayoutSetupOverviewBinding.bind or AutoLayoutSetupScriptBinding.bind, so a constructed
 * object carries fully checked child bindings for both sections. Failures come from two levels: a
 * missing section root is reported here, and a missing view inside a section is reported by that
 * section's own bind.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;

public final class AutoFragmentSetupBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layout;

  /**
   * Child binding for the overview section; its widgets are reached through it, for example
   * setupOverview.pointerSizeSeekbar.
   */
  @NonNull
  public final AutoLayoutSetupOverviewBinding setupOverview;

  @NonNull
  public final AutoLayoutSetupScriptBinding setupScript;

  private AutoFragmentSetupBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout layout, @NonNull AutoLayoutSetupOverviewBinding setupOverview, @NonNull AutoLayoutSetupScriptBinding setupScript) {
    this.rootView = rootView;
    this.layout = layout;
    this.setupOverview = setupOverview;
    this.setupScript = setupScript;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoFragmentSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoFragmentSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_fragment_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoFragmentSetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.setupOverview;
      View setupOverview = ViewBindings.findChildViewById(rootView, id);
      if (setupOverview == null) {
        break missingId;
      }
      // If a view inside the overview section is missing, AutoLayoutSetupOverviewBinding.bind
      // throws its own NullPointerException here, and setupScript is never looked up.
      AutoLayoutSetupOverviewBinding binding_setupOverview = AutoLayoutSetupOverviewBinding.bind(setupOverview);

      id = R.id.setupScript;
      View setupScript = ViewBindings.findChildViewById(rootView, id);
      if (setupScript == null) {
        break missingId;
      }
      // Same pattern for the script section, whose bind requires all six of its views.
      AutoLayoutSetupScriptBinding binding_setupScript = AutoLayoutSetupScriptBinding.bind(setupScript);

      // rootView must be a NestedScrollView; layout is kept as a plain reference beside the two
      // nested bindings.
      return new AutoFragmentSetupBinding((NestedScrollView) rootView, layout, binding_setupOverview, binding_setupScript);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
