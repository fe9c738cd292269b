/*
 * Binds fragment_my_download, a LinearLayout root that holds a MagicIndicator and a ViewPager2,
 * into one object so both references come from a single lookup pass. inflate creates the tree and
 * defers to bind, which either resolves both ids or throws a NullPointerException naming the one
 * it could not find.
 */
package com.ld.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ld.tool.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the fragment_my_download layout. Hand-written in the form of the generated bindings.
 */
public final class FragmentMyDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMyDownloadBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from the XML, so a caller that adds it to a
    // container must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDownloadBinding bind(@NonNull View rootView) {
    int id;
    // magicIndicator is looked up before viewPager, so when both are missing the message names
    // magicIndicator. The id reported is always the one assigned just before the lookup that
    // failed.
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMyDownloadBinding((LinearLayout) rootView, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
