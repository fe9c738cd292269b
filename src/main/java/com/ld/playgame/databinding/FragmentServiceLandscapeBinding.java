/*
 * Binds the fragment_service_landscape layout, whose RLinearLayout root must contain an
 * RLinearLayout with the id llService; unlike the portrait binding it exposes no time TextView.
 * Both inflate overloads end in bind.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playgame.R;
import com.ruffian.library.widget.RLinearLayout;

public final class FragmentServiceLandscapeBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout llService;

  private FragmentServiceLandscapeBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout llService) {
    this.rootView = rootView;
    this.llService = llService;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is added to it afterwards when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_service_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llService;
      RLinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      return new FragmentServiceLandscapeBinding((RLinearLayout) rootView, llService);
    }
    // Reached only when llService is absent; the id still holds its value, so its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
