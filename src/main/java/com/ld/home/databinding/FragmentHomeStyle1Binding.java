/*
 * Binds the fragment_home_style1 layout, whose root is an ObservableScrollView holding a
 * LinearLayoutCompat with ID llGameContainer. The inflate methods build that tree and pass it to
 * bind. bind finds the container, uses the root itself for scrollView, and throws a
 * NullPointerException with the resource name if the container is absent.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.ObservableScrollView;
import com.ld.home.R;

public final class FragmentHomeStyle1Binding implements ViewBinding {
  @NonNull
  public final ObservableScrollView rootView;

  @NonNull
  public final LinearLayoutCompat llGameContainer;

  /**
   * The same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  public FragmentHomeStyle1Binding(@NonNull ObservableScrollView rootView,
      @NonNull LinearLayoutCompat llGameContainer, @NonNull ObservableScrollView scrollView) {
    this.rootView = rootView;
    this.llGameContainer = llGameContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeStyle1Binding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail here, so when the block is left early id is always
    // R.id.llGameContainer.
    missingId: {
      id = R.id.llGameContainer;
      LinearLayoutCompat llGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGameContainer == null) {
        break missingId;
      }

      // A root that is not an ObservableScrollView fails here with ClassCastException, not with
      // the missing-view error.
      ObservableScrollView scrollView = (ObservableScrollView) rootView;

      return new FragmentHomeStyle1Binding((ObservableScrollView) rootView, llGameContainer,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
