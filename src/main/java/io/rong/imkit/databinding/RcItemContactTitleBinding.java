/*
 * Gives typed access to the single catalog-letter text of the rc_item_contact_title layout under
 * its LinearLayout root. inflate builds the tree and bind resolves that one child, throwing with
 * its resource name if it is absent.
 */
package io.rong.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class RcItemContactTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCatalogLetter;

  private RcItemContactTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCatalogLetter) {
    this.rootView = rootView;
    this.tvCatalogLetter = tvCatalogLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemContactTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemContactTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rc_item_contact_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemContactTitleBinding bind(@NonNull View rootView) {
    // With just one required view, a plain check replaces the labelled block, since the missing ID
    // can only be this one.
    int id = R.id.tv_catalog_letter;
    TextView tvCatalogLetter = ViewBindings.findChildViewById(rootView, id);
    if (tvCatalogLetter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new RcItemContactTitleBinding((LinearLayout) rootView, tvCatalogLetter);
  }
}
