/*
 * Binds view_download_task_item, a LinearLayout root containing an ImgDownloadView, two TextViews
 * and an RTextView. bind finds the four children by id: b from R.id.ivIcon, d from R.id.tvName, e
 * from R.id.tvProgress and c from R.id.tvButton. It throws on the first one it cannot find, and
 * inflate builds the tree and delegates to bind.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.download.view.ImgDownloadView;
import com.ld.tool.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the view_download_task_item layout. Hand-written in the form of the generated bindings.
 */
public final class ViewDownloadTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImgDownloadView b;

  /**
   * d and e are both TextViews, so swapping them in the constructor call would still compile. Keep
   * d for R.id.tvName and e for R.id.tvProgress.
   */
  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final RTextView c;

  private ViewDownloadTaskItemBinding(@NonNull LinearLayout rootView, @NonNull ImgDownloadView b, @NonNull TextView d, @NonNull TextView e, @NonNull RTextView c) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView. Passing false leaves adding
    // getRoot() to the caller.
    View root = inflater.inflate(R.layout.view_download_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadTaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImgDownloadView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tvButton;
      RTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // though all four children were found.
      return new ViewDownloadTaskItemBinding((LinearLayout) rootView, b, d, e, c);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null, and
    // getResourceName gives its readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
