/*
 * Binds the login_activity_login layout: a LinearLayout root, an ImageView under imgClose, an
 * RTextView under googleLoginButton, an included layout under layoutLoginType wrapped as
 * LoginLayoutLoginTypeBinding, and a TextView under loginByAgreeText. inflate builds the tree and
 * bind resolves all four children in order before constructing the binding. A layout missing any
 * of them throws from bind.
 */
package com.ld.login.databinding;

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
import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RTextView googleLoginButton;

  @NonNull
  public final LoginLayoutLoginTypeBinding layoutLoginType;

  @NonNull
  public final TextView loginByAgreeText;

  private LoginActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose, @NonNull RTextView googleLoginButton, @NonNull LoginLayoutLoginTypeBinding layoutLoginType, @NonNull TextView loginByAgreeText) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.googleLoginButton = googleLoginButton;
    this.layoutLoginType = layoutLoginType;
    this.loginByAgreeText = loginByAgreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false flag means no parent layout params and the addView branch is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.googleLoginButton;
      RTextView googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      // The include is fetched as a plain View and wrapped by LoginLayoutLoginTypeBinding.bind.
      // That bind needs tvEmailLogin, tvFacebookLogin and tvLineLogin inside it, or it throws with
      // that inner ID's name before loginByAgreeText is searched.
      id = R.id.layoutLoginType;
      View layoutLoginType = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginType == null) {
        break missingId;
      }
      LoginLayoutLoginTypeBinding binding_layoutLoginType = LoginLayoutLoginTypeBinding.bind(layoutLoginType);

      id = R.id.loginByAgreeText;
      TextView loginByAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (loginByAgreeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found, so a wrong root
      // type surfaces as ClassCastException.
      return new LoginActivityLoginBinding((LinearLayout) rootView, imgClose, googleLoginButton, binding_layoutLoginType, loginByAgreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
