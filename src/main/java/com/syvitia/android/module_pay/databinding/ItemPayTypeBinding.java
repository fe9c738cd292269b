/*
 * Gives typed access to the item_pay_type layout. The inflate overloads turn that layout into
 * views and pass the root to bind, which collects four required children by id and wraps them with
 * the root. The root appears twice: as the private root returned by getRoot and as the public
 * layout field. Both refer to the same RConstraintLayout. If any child is missing, binding stops
 * with an exception naming that view's id.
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
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemPayTypeBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout root;

  @NonNull
  public final RConstraintLayout layout;

  @NonNull
  public final RCheckBox payCheck;

  @NonNull
  public final TextView payWayNote;

  @NonNull
  public final ImageView tip;

  @NonNull
  public final TextView type;

  private ItemPayTypeBinding(@NonNull RConstraintLayout root, @NonNull RConstraintLayout layout,
      @NonNull RCheckBox payCheck, @NonNull TextView payWayNote, @NonNull ImageView tip,
      @NonNull TextView type) {
    this.root = root;
    this.layout = layout;
    this.payCheck = payCheck;
    this.payWayNote = payWayNote;
    this.tip = tip;
    this.type = type;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params derived from a parent and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ItemPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // requires. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root itself serves as the layout field, so it needs no lookup and cannot be missing. A
      // root of another type throws ClassCastException before any child is searched.
      RConstraintLayout layout = (RConstraintLayout) rootView;

      // Children are checked in this order, so when several are absent the error names the first.
      // If pay_check and tip are both missing, only pay_check is reported.
      id = R.id.pay_check;
      RCheckBox payCheck = ViewBindings.findChildViewById(rootView, id);
      if (payCheck == null) {
        break missingId;
      }

      id = R.id.pay_way_note;
      TextView payWayNote = ViewBindings.findChildViewById(rootView, id);
      if (payWayNote == null) {
        break missingId;
      }

      id = R.id.tip;
      ImageView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ItemPayTypeBinding((RConstraintLayout) rootView, layout, payCheck, payWayNote,
          tip, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
