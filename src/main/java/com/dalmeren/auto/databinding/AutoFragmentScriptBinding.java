/*
 * Binds the auto_fragment_script layout: a LinearLayout root holding a RecyclerView and an
 * RTextView create button. Both inflate methods end in bind, which requires both views and throws
 * a NullPointerException naming the first one missing.
 */
package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.ruffian.library.widget.RTextView;

public final class AutoFragmentScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView btnCreate;

  private AutoFragmentScriptBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull RTextView btnCreate) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.btnCreate = btnCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoFragmentScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are taken from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoFragmentScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_fragment_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoFragmentScriptBinding bind(@NonNull View rootView) {
    // Holds the last ID searched; on failure it is R.id.recyclerView if the list is missing,
    // otherwise R.id.btnCreate.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      RTextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires a LinearLayout root.
      return new AutoFragmentScriptBinding((LinearLayout) rootView, recyclerView, btnCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
