/*
 * Turns the change-password success layout, whose root is a ConstraintLayout, into typed
 * references to one RTextView, two ImageViews and a nested ConstraintLayout. bind finds them, and
 * callers reach them through getRoot and the final fields.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityChangePwdSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView backImage;

  /**
   * backImage comes before titleLayout here but after it among the fields. bind passes backImage
   * third, and because both image parameters are ImageView, swapping image and backImage would
   * compile unnoticed.
   */
  public ActivityChangePwdSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView button, @NonNull ImageView image, @NonNull ImageView backImage,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.titleLayout = titleLayout;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_change_pwd_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Four lookups run here; a break carries id, still set to the absent view's resource, to the
    // throw.
    missingId: {
      id = R.id.btn;
      RTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // This root is cast to ConstraintLayout, so the layout root must be one.
      return new ActivityChangePwdSuccessBinding((ConstraintLayout) rootView, button, image,
          backImage, titleLayout);
    }
    // A missing img view gives a message ending in id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
