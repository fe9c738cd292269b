/*
 * Wraps the item_details_rv layout, whose root is itself the RImageView, so binding means only
 * checking and casting the root.
 */
package com.ld.playgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playgame.R;
import com.ruffian.library.widget.RImageView;

public final class ItemDetailsRvBinding implements ViewBinding {
  @NonNull
  public final RImageView rootView;

  @NonNull
  public final RImageView imageView;

  public ItemDetailsRvBinding(@NonNull RImageView rootView, @NonNull RImageView imageView) {
    this.rootView = rootView;
    // imageView and rootView hold the same object, so any change made through one shows through
    // the other.
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_details_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsRvBinding bind(@NonNull View rootView) {
    // No child lookup exists to fail first, so a null root is rejected here with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an RImageView throws ClassCastException at this cast.
    RImageView imageView = (RImageView) rootView;

    return new ItemDetailsRvBinding((RImageView) rootView, imageView);
  }
}
