/*
 * Binds the dialog_transfer_password layout to its RConstraintLayout root and thirteen child
 * views. These are six REditText inputs, a close icon, two linear layouts and four text views. The
 * inflate overloads inflate without attaching and delegate to bind. bind walks the ids in a fixed
 * order: etPassword1 to etPassword6, ivClose, llPassword, llPrice, tvForgetPassword,
 * tvPasswordTips, tvPrice, then tvUserId. It returns a binding only when every lookup succeeds,
 * else it throws with the first missing id.
 */
package com.syvitia.android.module_pay.databinding;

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

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;

public final class DialogTransferPasswordBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * The six inputs map one to one, by number, onto ids etPassword1 through etPassword6.
   */
  @NonNull
  public final REditText password1Input;

  @NonNull
  public final REditText password2Input;

  @NonNull
  public final REditText password3Input;

  @NonNull
  public final REditText password4Input;

  @NonNull
  public final REditText password5Input;

  @NonNull
  public final REditText password6Input;

  /**
   * Bound to R.id.ivClose, the first id checked after the six inputs.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Plain LinearLayout under R.id.llPassword, unlike the rounded R-prefixed layouts used elsewhere
   * in this module.
   */
  @NonNull
  public final LinearLayout passwordLayout;

  /**
   * Bound to R.id.llPrice, looked up directly after llPassword.
   */
  @NonNull
  public final LinearLayout priceLayout;

  /**
   * Bound to R.id.tvForgetPassword.
   */
  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView passwordTipsText;

  /**
   * Bound to R.id.tvPrice. It is checked before tvUserId and after tvPasswordTips.
   */
  @NonNull
  public final TextView priceText;

  /**
   * Bound to R.id.tvUserId, the last of the thirteen ids bind checks.
   */
  @NonNull
  public final TextView userIdText;

  /**
   * Takes the root and all thirteen child views positionally. Many arguments share a type, so
   * swapping two REditText or TextView arguments would compile but bind the wrong views; keep the
   * order in step with bind's call.
   */
  public DialogTransferPasswordBinding(@NonNull RConstraintLayout rootView,
      @NonNull REditText password1Input, @NonNull REditText password2Input,
      @NonNull REditText password3Input, @NonNull REditText password4Input,
      @NonNull REditText password5Input, @NonNull REditText password6Input,
      @NonNull ImageView closeIcon, @NonNull LinearLayout passwordLayout,
      @NonNull LinearLayout priceLayout, @NonNull TextView forgetPasswordText,
      @NonNull TextView passwordTipsText, @NonNull TextView priceText, @NonNull TextView userIdText) {
    this.rootView = rootView;
    this.password1Input = password1Input;
    this.password2Input = password2Input;
    this.password3Input = password3Input;
    this.password4Input = password4Input;
    this.password5Input = password5Input;
    this.password6Input = password6Input;
    this.closeIcon = closeIcon;
    this.passwordLayout = passwordLayout;
    this.priceLayout = priceLayout;
    this.forgetPasswordText = forgetPasswordText;
    this.passwordTipsText = passwordTipsText;
    this.priceText = priceText;
    this.userIdText = userIdText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs. An attach is
    // then done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_transfer_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes id before searching, so on break id identifies the search that failed. For
    // example, if etPassword4 and tvPrice are both missing, etPassword4 is reported.
    missingId: {
      id = R.id.etPassword1;
      REditText password1Input = ViewBindings.findChildViewById(rootView, id);
      if (password1Input == null) {
        break missingId;
      }

      id = R.id.etPassword2;
      REditText password2Input = ViewBindings.findChildViewById(rootView, id);
      if (password2Input == null) {
        break missingId;
      }

      id = R.id.etPassword3;
      REditText password3Input = ViewBindings.findChildViewById(rootView, id);
      if (password3Input == null) {
        break missingId;
      }

      id = R.id.etPassword4;
      REditText password4Input = ViewBindings.findChildViewById(rootView, id);
      if (password4Input == null) {
        break missingId;
      }

      id = R.id.etPassword5;
      REditText password5Input = ViewBindings.findChildViewById(rootView, id);
      if (password5Input == null) {
        break missingId;
      }

      id = R.id.etPassword6;
      REditText password6Input = ViewBindings.findChildViewById(rootView, id);
      if (password6Input == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tvPasswordTips;
      TextView passwordTipsText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTipsText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not an RConstraintLayout.
      return new DialogTransferPasswordBinding((RConstraintLayout) rootView, password1Input,
          password2Input, password3Input, password4Input, password5Input, password6Input, closeIcon,
          passwordLayout, priceLayout, forgetPasswordText, passwordTipsText, priceText, userIdText);
    }
    // Turns the failed numeric id into its resource name for the message. Only one name is ever
    // reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
