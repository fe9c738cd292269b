/*
 * Binds the login_layout_login_type layout: a LinearLayout root and three RTextViews found under
 * tvEmailLogin, tvFacebookLogin and tvLineLogin, stored in b, c and d. It can be inflated alone,
 * but DialogLoginBinding and LoginActivityLoginBinding also reach it through bind on their
 * included layoutLoginType view.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.login.R;
import com.ruffian.library.widget.RTextView;

public final class LoginLayoutLoginTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView b;

  @NonNull
  public final RTextView c;

  @NonNull
  public final RTextView d;

  private LoginLayoutLoginTypeBinding(@NonNull LinearLayout rootView, @NonNull RTextView b, @NonNull RTextView c, @NonNull RTextView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so attachToParent with a
    // null parent throws.
    View root = inflater.inflate(R.layout.login_layout_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutLoginTypeBinding bind(@NonNull View rootView) {
    int id;
    // When reached from an including layout, a missing ID here aborts the outer bind too, with
    // this inner ID in the message.
    missingId: {
      id = R.id.tvEmailLogin;
      RTextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tvFacebookLogin;
      RTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tvLineLogin;
      RTextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // The three RTextViews are interchangeable to the compiler, so their order alone maps each
      // ID to b, c and d.
      return new LoginLayoutLoginTypeBinding((LinearLayout) rootView, b, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
