/*
 * Wraps a dialog_game_center view tree and holds direct references to a TextView, a FrameLayout, a
 * TabLayout, two plain Views and a ViewPager2, so callers need no repeated findViewById calls.
 * Both inflate overloads end in bind, which looks up every required child once and builds the
 * immutable instance through the private constructor. bind can also be called on a tree inflated
 * elsewhere, as long as its root is a LinearLayout and all six ids sit below it.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ld.tool.R;

/**
 * Binds the dialog_game_center layout. Hand-written in the form of the generated bindings.
 */
public final class DialogGameCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout llTabs;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View btnMyGames;

  @NonNull
  public final View btnDownloads;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private DialogGameCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull FrameLayout llTabs, @NonNull TabLayout tabLayout, @NonNull View btnMyGames, @NonNull View btnDownloads, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llTabs = llTabs;
    this.tabLayout = tabLayout;
    this.btnMyGames = btnMyGames;
    this.btnDownloads = btnDownloads;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from the XML produce no
    // LayoutParams; use the three-argument form when those must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent; the parent only supplies LayoutParams, and attaching is done by hand below. With
    // attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching and breaks out on null, so after a break id holds
    // the first missing view in the order tvTitle, llTabs, tabLayout, btnMyGames, btnDownloads,
    // viewPager. Reaching the return means all six were found.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.llTabs;
      FrameLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.btnMyGames;
      View btnMyGames = ViewBindings.findChildViewById(rootView, id);
      if (btnMyGames == null) {
        break missingId;
      }

      id = R.id.btnDownloads;
      View btnDownloads = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloads == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when
      // every child was found.
      return new DialogGameCenterBinding((LinearLayout) rootView, tvTitle, llTabs, tabLayout, btnMyGames, btnDownloads, viewPager);
    }
    // Reports the missing id by resource name, in the form <package>:id/tabLayout, rather than as
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
