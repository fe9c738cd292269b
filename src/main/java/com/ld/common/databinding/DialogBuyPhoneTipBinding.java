/*
 * Binds the dialog_buy_phone_tip layout, whose root is a LinearLayout, to nine typed children: a
 * confirm text, two nested LinearLayouts and six text views. inflate builds the layout and hands
 * its root to bind, which searches for each id and returns an instance only when all nine are
 * present. A missing child ends the search at once and throws with its resource name, so callers
 * never receive a partly bound instance.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.R;

public final class DialogBuyPhoneTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Bound as a LinearLayout, so the view with id layoutBuyGameTime in the layout must be one, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutBuyGameTime;

  @NonNull
  public final LinearLayout layoutBuyPhone;

  @NonNull
  public final TextView tvBuyPhoneMethod;

  @NonNull
  public final TextView tvGameTimeMethod;

  @NonNull
  public final TextView tvGameTimeRemain;

  @NonNull
  public final TextView tvLdcoinTip;

  @NonNull
  public final TextView tvRecordTip;

  @NonNull
  public final TextView tvTitle;

  private DialogBuyPhoneTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull LinearLayout layoutBuyGameTime, @NonNull LinearLayout layoutBuyPhone, @NonNull TextView tvBuyPhoneMethod, @NonNull TextView tvGameTimeMethod, @NonNull TextView tvGameTimeRemain, @NonNull TextView tvLdcoinTip, @NonNull TextView tvRecordTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutBuyGameTime = layoutBuyGameTime;
    this.layoutBuyPhone = layoutBuyPhone;
    this.tvBuyPhoneMethod = tvBuyPhoneMethod;
    this.tvGameTimeMethod = tvGameTimeMethod;
    this.tvGameTimeRemain = tvGameTimeRemain;
    this.tvLdcoinTip = tvLdcoinTip;
    this.tvRecordTip = tvRecordTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyPhoneTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to turn the root's layout
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyPhoneTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only to build layout params; attachment happens in the next step, so the
    // inflater returns the layout's root rather than parent.
    View root = inflater.inflate(R.layout.dialog_buy_phone_tip, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyPhoneTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, each first recording its id, so a break leaves id at the first
    // absent child; the exception never names more than one.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layoutBuyGameTime;
      LinearLayout layoutBuyGameTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyGameTime == null) {
        break missingId;
      }

      id = R.id.layoutBuyPhone;
      LinearLayout layoutBuyPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyPhone == null) {
        break missingId;
      }

      id = R.id.tvBuyPhoneMethod;
      TextView tvBuyPhoneMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPhoneMethod == null) {
        break missingId;
      }

      id = R.id.tvGameTimeMethod;
      TextView tvGameTimeMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTimeMethod == null) {
        break missingId;
      }

      id = R.id.tvGameTimeRemain;
      TextView tvGameTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTimeRemain == null) {
        break missingId;
      }

      id = R.id.tvLdcoinTip;
      TextView tvLdcoinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLdcoinTip == null) {
        break missingId;
      }

      id = R.id.tvRecordTip;
      TextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new DialogBuyPhoneTipBinding((LinearLayout) rootView, btnConfirm, layoutBuyGameTime, layoutBuyPhone, tvBuyPhoneMethod, tvGameTimeMethod, tvGameTimeRemain, tvLdcoinTip, tvRecordTip, tvTitle);
    }
    // For example, with tvLdcoinTip absent, the message is the fixed prefix followed by a name of
    // the form package:id/tvLdcoinTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
