/*
 * Inflates the activity_modify_password layout and binds thirteen of its views to public final
 * fields for direct use. Either inflate overload creates the view tree and passes it to bind. bind
 * resolves each id in turn under the root and gives up at the first one that is not found. If all
 * are found, the private constructor stores them together with the root, which getRoot hands back
 * unchanged. The root view must be a LinearLayout or bind fails on its cast.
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
import com.ld.common.ui.view.CountdownView;
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

/**
 * The field set mirrors the ids bind checks one for one. Adding a view here therefore needs a
 * matching lookup in bind and a constructor parameter in the same position.
 */
public final class ActivityModifyPasswordBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is the view passed to bind, not a parent container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etEnterEmail;

  @NonNull
  public final LinearLayout layoutVerifyCode;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final CountdownView btnGetCode;

  @NonNull
  public final LinearLayout layoutNewPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView ivNewPasswordToggle;

  @NonNull
  public final LinearLayout layoutConfirmNewPassword;

  @NonNull
  public final EditText etConfirmNewPassword;

  @NonNull
  public final ImageView ivConfirmPasswordToggle;

  @NonNull
  public final RTextView btnSubmit;

  @NonNull
  public final TextView tvDiscord;

  /**
   * Arguments are stored in declaration order; the single call site in bind passes them in that
   * same order, so swapping two same-typed parameters, such as the two ImageView toggles, would
   * compile but bind the wrong views.
   */
  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etEnterEmail, @NonNull LinearLayout layoutVerifyCode, @NonNull EditText etVerifyCode, @NonNull CountdownView btnGetCode, @NonNull LinearLayout layoutNewPassword, @NonNull EditText etNewPassword, @NonNull ImageView ivNewPasswordToggle, @NonNull LinearLayout layoutConfirmNewPassword, @NonNull EditText etConfirmNewPassword, @NonNull ImageView ivConfirmPasswordToggle, @NonNull RTextView btnSubmit, @NonNull TextView tvDiscord) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etEnterEmail = etEnterEmail;
    this.layoutVerifyCode = layoutVerifyCode;
    this.etVerifyCode = etVerifyCode;
    this.btnGetCode = btnGetCode;
    this.layoutNewPassword = layoutNewPassword;
    this.etNewPassword = etNewPassword;
    this.ivNewPasswordToggle = ivNewPasswordToggle;
    this.layoutConfirmNewPassword = layoutConfirmNewPassword;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.ivConfirmPasswordToggle = ivConfirmPasswordToggle;
    this.btnSubmit = btnSubmit;
    this.tvDiscord = tvDiscord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for the three-argument form with no parent and no attach, leaving the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent. When asked, attaching is done separately by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after the labeled block can name
    // exactly the view that was missing.
    int id;
    // The block ends either by returning a complete binding or by breaking out; falling past it
    // means one lookup returned null.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.etEnterEmail;
      EditText etEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEnterEmail == null) {
        break missingId;
      }

      id = R.id.layoutVerifyCode;
      LinearLayout layoutVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyCode == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      CountdownView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.layoutNewPassword;
      LinearLayout layoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      // The two toggle ImageViews and the two password EditTexts are separate ids, so a layout
      // missing ivNewPasswordToggle fails here before the confirm fields are even checked.
      id = R.id.ivNewPasswordToggle;
      ImageView ivNewPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPasswordToggle == null) {
        break missingId;
      }

      id = R.id.layoutConfirmNewPassword;
      LinearLayout layoutConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.etConfirmNewPassword;
      EditText etConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.ivConfirmPasswordToggle;
      ImageView ivConfirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      RTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tvDiscord;
      TextView tvDiscord = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscord == null) {
        break missingId;
      }

      // Casting here means a layout whose root is not a LinearLayout throws ClassCastException,
      // even after every child lookup has succeeded.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, ivBack, etEnterEmail, layoutVerifyCode, etVerifyCode, btnGetCode, layoutNewPassword, etNewPassword, ivNewPasswordToggle, layoutConfirmNewPassword, etConfirmNewPassword, ivConfirmPasswordToggle, btnSubmit, tvDiscord);
    }
    // The resource name, for example one ending in id/tvDiscord when that lookup failed, goes into
    // the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
