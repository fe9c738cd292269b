/*
 * Binds the item_basic_vip layout to typed fields. The inflate overloads build the view tree from
 * that layout and hand its root to bind. bind looks up four required child views by id and stores
 * them, with the root, in a new holder. Callers either inflate fresh views or bind a view that is
 * already inflated. Either way they get the same kind of object, whose fields are set once in the
 * private constructor.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemBasicVipBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout root;

  @NonNull
  public final ImageView ivBasicBenefit;

  @NonNull
  public final ImageView ivDevelop;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvBenefit;

  /**
   * Only bind calls this, and only after every child has been found, so none of the public fields
   * can be null.
   */
  private ItemBasicVipBinding(@NonNull RConstraintLayout root,
      @NonNull ImageView ivBasicBenefit, @NonNull ImageView ivDevelop, @NonNull ImageView ivLock,
      @NonNull TextView tvBenefit) {
    this.root = root;
    this.ivBasicBenefit = ivBasicBenefit;
    this.ivDevelop = ivDevelop;
    this.ivLock = ivLock;
    this.tvBenefit = tvBenefit;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBasicVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that suit it. Attaching is
   * done by addView below, so bind always gets the layout's own root rather than the parent.
   */
  @NonNull
  public static ItemBasicVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_basic_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicVipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivBasicBenefit;
      ImageView ivBasicBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicBenefit == null) {
        break missingId;
      }

      id = R.id.ivDevelop;
      ImageView ivDevelop = ViewBindings.findChildViewById(rootView, id);
      if (ivDevelop == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is an RConstraintLayout. A root of any other type
      // throws ClassCastException here instead of the missing-view error.
      return new ItemBasicVipBinding((RConstraintLayout) rootView, ivBasicBenefit, ivDevelop,
          ivLock, tvBenefit);
    }
    // Only a break reaches this line, so id still holds the lookup that failed. If ivDevelop is
    // absent, for example, ivLock and tvBenefit are never searched, and getResourceName yields a
    // name of the form package:id/ivDevelop for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
