/*
 * Binds the item_yun_file layout. inflate builds the tree and passes its root to bind. bind finds
 * the CheckBox, the ImageView and the TextView by id and stores them with the root in final
 * fields. Two of the ids are snake_case in the layout but map to camelCase fields.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;

public final class ItemYunFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  public ItemYunFileBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbButton,
      @NonNull ImageView fileIcon, @NonNull TextView fileName) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, the inflater returns the item root, which is what bind searches. The
   * parent only supplies layout params until addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ItemYunFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_yun_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunFileBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to the id just searched, so the exception names
    // the first absent view in this order.
    missingId: {
      // The field cbButton is found through the id cb_button. Likewise, fileIcon is found through
      // file_icon, while fileName uses an id of the same spelling.
      id = R.id.cb_button;
      CheckBox cbButton = ViewBindings.findChildViewById(rootView, id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three views were found.
      return new ItemYunFileBinding((ConstraintLayout) rootView, cbButton, fileIcon, fileName);
    }
    // The resource name in the message uses the layout's id spelling, for example ending in
    // id/cb_button, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
