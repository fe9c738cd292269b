/*
 * Binds item_tools_cloud_game, a FrameLayout root with two ImageViews kept in fields c and b. bind
 * finds c under R.id.iv_game_icon and b under R.id.iv_game_add, and throws naming the first absent
 * id. Both inflate overloads delegate to bind after inflating.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.tool.R;

/**
 * Binds the item_tools_cloud_game layout. Hand-written in the form of the generated bindings.
 */
public final class ItemToolsCloudGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView b;

  private ItemToolsCloudGameBinding(@NonNull FrameLayout rootView, @NonNull ImageView c, @NonNull ImageView b) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsCloudGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so none of the root's layout_ attributes become LayoutParams;
    // pass a parent to the other overload when they must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tools_cloud_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsCloudGameBinding bind(@NonNull View rootView) {
    int id;
    // c is looked up before b, and the constructor takes them in that same (c, b) order. Both are
    // ImageViews, so a swapped pair would still compile.
    missingId: {
      id = R.id.iv_game_icon;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.iv_game_add;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new ItemToolsCloudGameBinding((FrameLayout) rootView, c, b);
    }
    // id holds whichever of the two lookups failed, and getResourceName makes it readable for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
