/*
 * Inflates the activity_secure_pwd_verification layout and binds nine views: an ImageView, six
 * EditText fields named edit1 to edit6, a TextView and an RTextView. Either inflate overload
 * passes the inflated root to bind. bind requires each id to resolve and throws on the first one
 * that does not. The constructed instance stores the LinearLayout root for getRoot.
 */
package com.ld.mine.databinding;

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
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

/**
 * Immutable holder: the nine views and the root are fixed once bind returns.
 */
public final class ActivitySecurePwdVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the id ivBack, not from an id named back.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit4;

  @NonNull
  public final EditText edit5;

  @NonNull
  public final EditText edit6;

  @NonNull
  public final TextView changePwd;

  @NonNull
  public final RTextView submit;

  /**
   * Private; arguments arrive from bind in declaration order, and the six EditText parameters
   * share one type, so their order alone decides which field gets which view.
   */
  private ActivitySecurePwdVerificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3, @NonNull EditText edit4, @NonNull EditText edit5, @NonNull EditText edit6, @NonNull TextView changePwd, @NonNull RTextView submit) {
    this.rootView = rootView;
    this.back = back;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.edit5 = edit5;
    this.edit6 = edit6;
    this.changePwd = changePwd;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurePwdVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurePwdVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, addView does it,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_secure_pwd_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurePwdVerificationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // edit1 to edit6 are checked in order; with edit2 and edit6 both absent, only edit2 would
      // appear in the error.
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit4;
      EditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.edit5;
      EditText edit5 = ViewBindings.findChildViewById(rootView, id);
      if (edit5 == null) {
        break missingId;
      }

      id = R.id.edit6;
      EditText edit6 = ViewBindings.findChildViewById(rootView, id);
      if (edit6 == null) {
        break missingId;
      }

      id = R.id.changePwd;
      TextView changePwd = ViewBindings.findChildViewById(rootView, id);
      if (changePwd == null) {
        break missingId;
      }

      id = R.id.submit;
      RTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivitySecurePwdVerificationBinding((LinearLayout) rootView, back, edit1, edit2, edit3, edit4, edit5, edit6, changePwd, submit);
    }
    // Converts the failed id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
