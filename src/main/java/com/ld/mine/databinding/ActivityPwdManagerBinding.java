/*
 * Inflates the activity_pwd_manager layout and exposes five of its views plus the LinearLayout
 * root. bind checks each id under the root and throws a NullPointerException that names the first
 * id it cannot find. Otherwise it returns a binding whose fields never change.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * The class holds only final references; it neither listens to nor modifies the views it holds.
 */
public final class ActivityPwdManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id ivBack, not from an id called back; renaming that id in the
   * layout changes the lookup in bind, not this field.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final RConstraintLayout loginPwdItem;

  @NonNull
  public final RConstraintLayout tradePwdItem;

  @NonNull
  public final TextView tradePwdTitle;

  @NonNull
  public final TextView tradePwdUnsetTip;

  /**
   * Private; bind is the only caller and supplies the arguments in declaration order.
   */
  private ActivityPwdManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull RConstraintLayout loginPwdItem, @NonNull RConstraintLayout tradePwdItem, @NonNull TextView tradePwdTitle, @NonNull TextView tradePwdUnsetTip) {
    this.rootView = rootView;
    this.back = back;
    this.loginPwdItem = loginPwdItem;
    this.tradePwdItem = tradePwdItem;
    this.tradePwdTitle = tradePwdTitle;
    this.tradePwdUnsetTip = tradePwdUnsetTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root. A true attachToParent with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_pwd_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdManagerBinding bind(@NonNull View rootView) {
    // Records the id of each lookup as it runs, so the error after the block can report which one
    // was missing.
    int id;
    missingId: {
      // The field is named back, but the id searched for is ivBack.
      id = R.id.ivBack;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loginPwdItem;
      RConstraintLayout loginPwdItem = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdItem == null) {
        break missingId;
      }

      id = R.id.tradePwdItem;
      RConstraintLayout tradePwdItem = ViewBindings.findChildViewById(rootView, id);
      if (tradePwdItem == null) {
        break missingId;
      }

      id = R.id.tradePwdTitle;
      TextView tradePwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradePwdTitle == null) {
        break missingId;
      }

      id = R.id.tradePwdUnsetTip;
      TextView tradePwdUnsetTip = ViewBindings.findChildViewById(rootView, id);
      if (tradePwdUnsetTip == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast still fails with ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityPwdManagerBinding((LinearLayout) rootView, back, loginPwdItem, tradePwdItem, tradePwdTitle, tradePwdUnsetTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
