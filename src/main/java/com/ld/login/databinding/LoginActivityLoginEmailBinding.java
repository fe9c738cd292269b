/*
 * Binds the login_activity_login_email layout to a LinearLayout root and eight single-letter
 * fields. g is bound from ivBack, c from etEmail, e from ivEmailClose, d from etPwd, f from
 * ivPwdEye, l from tvForgetPwd, b from btnLogin and k from tvRegister. inflate builds the tree and
 * bind looks the eight views up in that order, constructing the binding only when all exist.
 * Callers must go by this ID mapping, since the field letters do not follow the layout order.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityLoginEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView g;

  @NonNull
  public final EditText c;

  @NonNull
  public final ImageView e;

  @NonNull
  public final EditText d;

  @NonNull
  public final ImageView f;

  @NonNull
  public final TextView l;

  @NonNull
  public final RTextView b;

  @NonNull
  public final TextView k;

  /**
   * Parameters follow the lookup order in bind (g, c, e, d, f, l, b, k), not the alphabetical
   * order of the letters.
   */
  private LoginActivityLoginEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView g, @NonNull EditText c, @NonNull ImageView e, @NonNull EditText d, @NonNull ImageView f, @NonNull TextView l, @NonNull RTextView b, @NonNull TextView k) {
    this.rootView = rootView;
    this.g = g;
    this.c = c;
    this.e = e;
    this.d = d;
    this.f = f;
    this.l = l;
    this.b = b;
    this.k = k;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. A break therefore leaves id on the first missing
    // view, whose resource name then goes into the exception.
    missingId: {
      id = R.id.ivBack;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ivEmailClose;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.ivPwdEye;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      RTextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // c and d are both EditText and g, e and f are all ImageView, so a swapped argument still
      // compiles. Positions must match the parameter list exactly.
      return new LoginActivityLoginEmailBinding((LinearLayout) rootView, g, c, e, d, f, l, b, k);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
