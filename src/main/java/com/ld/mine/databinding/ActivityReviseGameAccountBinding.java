/*
 * Inflates the activity_revise_game_account layout and binds twelve of its views, including a
 * RecyclerView and three EditText fields, to final fields. Callers use inflate, which forwards to
 * bind, or call bind directly on a view tree that already exists. bind looks up each id under the
 * root and throws at the first missing one. The root is cast to LinearLayout and returned by
 * getRoot. The binding only holds references; it does not set an adapter, text or listeners on any
 * view.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Two fields carry names that differ from their ids: back is found by ivBack and showPwd by
 * show_pwd, so a layout edit must keep those ids to satisfy bind.
 */
public final class ActivityReviseGameAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout selectType;

  @NonNull
  public final RLinearLayout typeLayout;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final RTextView typeName;

  @NonNull
  public final ImageView typeArrow;

  /**
   * Bound as a plain RecyclerView reference; anything needed to show items, such as an adapter,
   * must be supplied by the code using this binding.
   */
  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final EditText account;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final ImageView showPwd;

  @NonNull
  public final EditText note;

  @NonNull
  public final RTextView save;

  /**
   * Private constructor called only by bind after every view has passed its null check.
   */
  private ActivityReviseGameAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull LinearLayout selectType, @NonNull RLinearLayout typeLayout, @NonNull ImageView typeIcon, @NonNull RTextView typeName, @NonNull ImageView typeArrow, @NonNull RecyclerView typeList, @NonNull EditText account, @NonNull EditText pwd, @NonNull ImageView showPwd, @NonNull EditText note, @NonNull RTextView save) {
    this.rootView = rootView;
    this.back = back;
    this.selectType = selectType;
    this.typeLayout = typeLayout;
    this.typeIcon = typeIcon;
    this.typeName = typeName;
    this.typeArrow = typeArrow;
    this.typeList = typeList;
    this.account = account;
    this.pwd = pwd;
    this.showPwd = showPwd;
    this.note = note;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviseGameAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviseGameAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back. addView runs only when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_revise_game_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviseGameAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; when a lookup returns null it is the id named in the error.
    int id;
    // Falls through to the throw only on a null lookup; a full set of views returns from inside
    // the block.
    missingId: {
      // The id searched is ivBack, which ends up in the field named back.
      id = R.id.ivBack;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.selectType;
      LinearLayout selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      RLinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.typeName;
      RTextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.typeArrow;
      ImageView typeArrow = ViewBindings.findChildViewById(rootView, id);
      if (typeArrow == null) {
        break missingId;
      }

      id = R.id.typeList;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.account;
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      // The id is show_pwd with an underscore, unlike the camel-case ids around it; a failure here
      // reports a name ending in id/show_pwd.
      id = R.id.show_pwd;
      ImageView showPwd = ViewBindings.findChildViewById(rootView, id);
      if (showPwd == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.save;
      RTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even with every
      // child present.
      return new ActivityReviseGameAccountBinding((LinearLayout) rootView, back, selectType, typeLayout, typeIcon, typeName, typeArrow, typeList, account, pwd, showPwd, note, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
