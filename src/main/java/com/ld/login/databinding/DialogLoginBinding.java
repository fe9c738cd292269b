/*
 * Holds typed references to the views of the dialog_login layout: an RLinearLayout root, an
 * ImageView found under ivClose (field c), an included layout under layoutLoginType wrapped as
 * LoginLayoutLoginTypeBinding (field b), and a TextView under tvAgree (field e). Both inflate
 * overloads build the tree and pass it to bind. bind resolves every child before it constructs the
 * binding, so a built instance never holds a null field.
 */
package com.ld.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.login.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final LoginLayoutLoginTypeBinding b;

  @NonNull
  public final TextView e;

  private DialogLoginBinding(@NonNull RLinearLayout rootView, @NonNull ImageView c, @NonNull LoginLayoutLoginTypeBinding b, @NonNull TextView e) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
    this.e = e;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is left to the explicit
    // addView below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view, and the
    // lookup order decides which ID the error reports.
    missingId: {
      id = R.id.ivClose;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.layoutLoginType;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      // The nested bind can throw on its own, naming an ID inside the included layout.
      LoginLayoutLoginTypeBinding binding_b = LoginLayoutLoginTypeBinding.bind(b);

      id = R.id.tvAgree;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new DialogLoginBinding((RLinearLayout) rootView, c, binding_b, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
