/*
 * Turns the add-game-account layout into typed view references: three REditText inputs, a
 * RecyclerView, several ImageViews, RTextViews, a LinearLayout, an RLinearLayout and a
 * ConstraintLayout. inflate inflates R.layout.activity_add_game_account, optionally attaches it,
 * and calls bind. bind finds each required child by id and passes them all to the constructor, and
 * getRoot returns the LinearLayout root. The lookup happens once, and a missing view stops binding
 * with an exception naming its id.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityAddGameAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView backImage;

  /**
   * Filled from the constructor's accountInput parameter, which bind takes from the view with id
   * account. The note and pwd fields follow the same pattern with noteInput and passwordInput.
   */
  @NonNull
  public final REditText account;

  @NonNull
  public final RTextView loginButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RLinearLayout loginTypeContainer;

  @NonNull
  public final RTextView loginTypeText;

  @NonNull
  public final REditText note;

  @NonNull
  public final REditText pwd;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView showPasswordImage;

  /**
   * Typed as a plain LinearLayout, and bind finds it under R.id.fl_login_type, so the view with
   * that id must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout loginTypeLayout;

  /**
   * Parameter names differ from several field names, and their order differs from the
   * declarations. The call in bind must match this parameter order argument by argument, because
   * many parameters share a type and a swap among them would still compile.
   */
  public ActivityAddGameAccountBinding(@NonNull LinearLayout rootView,
      @NonNull REditText accountInput, @NonNull RTextView loginButton,
      @NonNull LinearLayout loginTypeLayout, @NonNull ImageView icon,
      @NonNull ImageView arrowImage, @NonNull ImageView backImage,
      @NonNull RecyclerView accountList, @NonNull RTextView loginTypeText,
      @NonNull RLinearLayout loginTypeContainer, @NonNull REditText noteInput,
      @NonNull REditText passwordInput, @NonNull ImageView showPasswordImage,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.arrowImage = arrowImage;
    this.backImage = backImage;
    this.account = accountInput;
    this.loginButton = loginButton;
    this.icon = icon;
    this.loginTypeContainer = loginTypeContainer;
    this.loginTypeText = loginTypeText;
    this.note = noteInput;
    this.pwd = passwordInput;
    this.titleLayout = titleLayout;
    this.showPasswordImage = showPasswordImage;
    this.loginTypeLayout = loginTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGameAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGameAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added manually, which requires
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_add_game_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGameAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // All thirteen lookups must succeed to reach the return. Any break leaves id set to the
    // failing resource for the throw below.
    missingId: {
      id = R.id.account;
      REditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.btn;
      RTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.fl_login_type;
      LinearLayout loginTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeLayout == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.list;
      // This class sets neither an adapter nor a layout manager on the list; it only holds the
      // reference.
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.login_type;
      RTextView loginTypeText = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeText == null) {
        break missingId;
      }

      id = R.id.ly_login_type;
      RLinearLayout loginTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeContainer == null) {
        break missingId;
      }

      id = R.id.note;
      REditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.pwd;
      REditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.show_pwd;
      ImageView showPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordImage == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type.
      return new ActivityAddGameAccountBinding((LinearLayout) rootView, accountInput, loginButton,
          loginTypeLayout, icon, arrowImage, backImage, accountList, loginTypeText,
          loginTypeContainer, noteInput, passwordInput, showPasswordImage, titleLayout);
    }
    // A missing ly_login_type view, for example, yields a message ending in id/ly_login_type. Only
    // the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
