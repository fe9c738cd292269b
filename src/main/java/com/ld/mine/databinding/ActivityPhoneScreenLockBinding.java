/*
 * Inflates the activity_phone_screen_lock layout and gathers twelve of its child views into one
 * object, with the LinearLayout root available through getRoot. The inflate methods only produce
 * the view tree; bind does the checking. bind requires every listed id to be present and throws on
 * the first one missing. Six REditText fields, etCode1 to etCode6, are bound as separate fields
 * rather than as an array, so code using them addresses each one by name.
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
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

/**
 * Fields are final and filled in the private constructor; an instance is a fixed snapshot of the
 * views present when bind ran.
 */
public final class ActivityPhoneScreenLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final REditText etCode1;

  @NonNull
  public final REditText etCode2;

  @NonNull
  public final REditText etCode3;

  @NonNull
  public final REditText etCode4;

  @NonNull
  public final REditText etCode5;

  @NonNull
  public final REditText etCode6;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final TextView tvDiscord;

  /**
   * Reached only from bind, after each argument has been checked against null.
   */
  private ActivityPhoneScreenLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvTips, @NonNull REditText etCode1, @NonNull REditText etCode2, @NonNull REditText etCode3, @NonNull REditText etCode4, @NonNull REditText etCode5, @NonNull REditText etCode6, @NonNull TextView tvChangePwd, @NonNull RTextView btnConfirm, @NonNull TextView tvDiscord) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvTips = tvTips;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.etCode6 = etCode6;
    this.tvChangePwd = tvChangePwd;
    this.btnConfirm = btnConfirm;
    this.tvDiscord = tvDiscord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so this overload never touches a
    // parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is always the layout's top view. The
    // optional parent is used for LayoutParams and, when requested, receives the root through
    // addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_phone_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneScreenLockBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup; a break leaves it pointing at the view that was
    // missing.
    int id;
    // Any null lookup jumps past the return to the throw below, so a partly built binding is never
    // returned.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The six code fields are checked in numeric order; if etCode3 and etCode5 were both
      // missing, the error would name etCode3 only.
      id = R.id.etCode1;
      REditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.etCode2;
      REditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.etCode3;
      REditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.etCode4;
      REditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.etCode5;
      REditText etCode5 = ViewBindings.findChildViewById(rootView, id);
      if (etCode5 == null) {
        break missingId;
      }

      id = R.id.etCode6;
      REditText etCode6 = ViewBindings.findChildViewById(rootView, id);
      if (etCode6 == null) {
        break missingId;
      }

      id = R.id.tvChangePwd;
      TextView tvChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePwd == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      RTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvDiscord;
      TextView tvDiscord = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with any other root type throws
      // ClassCastException at this point.
      return new ActivityPhoneScreenLockBinding((LinearLayout) rootView, ivBack, tvTitle, tvTips, etCode1, etCode2, etCode3, etCode4, etCode5, etCode6, tvChangePwd, btnConfirm, tvDiscord);
    }
    // Turns the numeric id into its package:id/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
