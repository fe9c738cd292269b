package com.dalmeren.auto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmeren.auto.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class AutoDialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout llTutorial;

  @NonNull
  public final RTextView tvAccessibilityCancel;

  @NonNull
  public final RTextView tvAccessibilityAgree;

  private AutoDialogRequestPermissionBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull LinearLayout llTutorial, @NonNull RTextView tvAccessibilityCancel, @NonNull RTextView tvAccessibilityAgree) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llTutorial = llTutorial;
    this.tvAccessibilityCancel = tvAccessibilityCancel;
    this.tvAccessibilityAgree = tvAccessibilityAgree;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_dialog_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDialogRequestPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.llTutorial;
      LinearLayout llTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llTutorial == null) {
        break missingId;
      }

      id = R.id.tvAccessibilityCancel;
      RTextView tvAccessibilityCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityCancel == null) {
        break missingId;
      }

      id = R.id.tvAccessibilityAgree;
      RTextView tvAccessibilityAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityAgree == null) {
        break missingId;
      }

      return new AutoDialogRequestPermissionBinding((RConstraintLayout) rootView, btnClose, llTutorial, tvAccessibilityCancel, tvAccessibilityAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
