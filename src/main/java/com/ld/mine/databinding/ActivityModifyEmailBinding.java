/*
 * Inflates the activity_modify_email layout and keeps typed references to fourteen of its views,
 * so callers do not have to look them up by id. Both inflate overloads end in bind. bind looks up
 * each required id under the root and stops at the first one that is missing, throwing an
 * exception that names it. Otherwise it builds one instance whose fields never change. The root
 * must be a LinearLayout, because bind casts it before passing it to the constructor, and getRoot
 * returns that same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.ui.view.CountdownView;
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

/**
 * Every field is final and set once in the private constructor, so an instance holds the views
 * found at bind time. Views swapped into the tree later are not reflected here.
 */
public final class ActivityModifyEmailBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; callers reach it only through getRoot, which returns this
   * exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout clOldEmail;

  @NonNull
  public final EditText etOldEmail;

  @NonNull
  public final LinearLayout llOldEmailCode;

  @NonNull
  public final EditText etOldEmailCode;

  @NonNull
  public final CountdownView btnGetOldEmailCode;

  @NonNull
  public final ConstraintLayout clNewEmail;

  @NonNull
  public final EditText etNewEmail;

  @NonNull
  public final ConstraintLayout clNewEmailCode;

  @NonNull
  public final EditText etNewEmailCode;

  @NonNull
  public final CountdownView btnGetNewEmailCode;

  @NonNull
  public final RTextView btnSubmit;

  @NonNull
  public final TextView tvDiscord;

  private ActivityModifyEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull ConstraintLayout clOldEmail, @NonNull EditText etOldEmail, @NonNull LinearLayout llOldEmailCode, @NonNull EditText etOldEmailCode, @NonNull CountdownView btnGetOldEmailCode, @NonNull ConstraintLayout clNewEmail, @NonNull EditText etNewEmail, @NonNull ConstraintLayout clNewEmailCode, @NonNull EditText etNewEmailCode, @NonNull CountdownView btnGetNewEmailCode, @NonNull RTextView btnSubmit, @NonNull TextView tvDiscord) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.clOldEmail = clOldEmail;
    this.etOldEmail = etOldEmail;
    this.llOldEmailCode = llOldEmailCode;
    this.etOldEmailCode = etOldEmailCode;
    this.btnGetOldEmailCode = btnGetOldEmailCode;
    this.clNewEmail = clNewEmail;
    this.etNewEmail = etNewEmail;
    this.clNewEmailCode = clNewEmailCode;
    this.etNewEmailCode = etNewEmailCode;
    this.btnGetNewEmailCode = btnGetNewEmailCode;
    this.btnSubmit = btnSubmit;
    this.tvDiscord = tvDiscord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout attributes from XML are not turned
    // into LayoutParams until the root is added somewhere, for example through
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching LayoutParams. attachToRoot
    // stays false and attaching is done by addView below, so bind always receives the layout's own
    // root. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_modify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyEmailBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found, and
    // the message below reports that id.
    int id;
    // A failed lookup breaks to the code after this block, while the success path returns from
    // inside it; the throw is reached only when a view is absent.
    missingId: {
      // Checks run in this fixed order and stop at the first absence: if etOldEmail and etNewEmail
      // were both missing, only etOldEmail would be reported.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.clOldEmail;
      ConstraintLayout clOldEmail = ViewBindings.findChildViewById(rootView, id);
      if (clOldEmail == null) {
        break missingId;
      }

      id = R.id.etOldEmail;
      EditText etOldEmail = ViewBindings.findChildViewById(rootView, id);
      if (etOldEmail == null) {
        break missingId;
      }

      id = R.id.llOldEmailCode;
      LinearLayout llOldEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (llOldEmailCode == null) {
        break missingId;
      }

      id = R.id.etOldEmailCode;
      EditText etOldEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (etOldEmailCode == null) {
        break missingId;
      }

      id = R.id.btnGetOldEmailCode;
      CountdownView btnGetOldEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOldEmailCode == null) {
        break missingId;
      }

      id = R.id.clNewEmail;
      ConstraintLayout clNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (clNewEmail == null) {
        break missingId;
      }

      id = R.id.etNewEmail;
      EditText etNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmail == null) {
        break missingId;
      }

      id = R.id.clNewEmailCode;
      ConstraintLayout clNewEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (clNewEmailCode == null) {
        break missingId;
      }

      id = R.id.etNewEmailCode;
      EditText etNewEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmailCode == null) {
        break missingId;
      }

      id = R.id.btnGetNewEmailCode;
      CountdownView btnGetNewEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetNewEmailCode == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException even when all fourteen children were found.
      return new ActivityModifyEmailBinding((LinearLayout) rootView, ivClose, tvTitle, clOldEmail, etOldEmail, llOldEmailCode, etOldEmailCode, btnGetOldEmailCode, clNewEmail, etNewEmail, clNewEmailCode, etNewEmailCode, btnGetNewEmailCode, btnSubmit, tvDiscord);
    }
    // getResourceName returns the package:type/entry form, so a failed btnSubmit lookup produces a
    // message ending in id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
