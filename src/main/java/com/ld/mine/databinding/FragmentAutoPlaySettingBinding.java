/*
 * Wraps the fragment_auto_play_setting layout, which has a LinearLayout root holding an included
 * title bar and three CommonMoreItemView rows. bind finds the title bar's root by id and gives it
 * to CommonTitleBarBinding.bind, then finds the three rows by id. The public fields expose the
 * nested binding and the rows. Any id that is not found ends bind with a NullPointerException
 * naming that id.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.common.databinding.CommonTitleBarBinding;
import com.ld.common.ui.view.CommonMoreItemView;
import com.ld.mine.R;

public final class FragmentAutoPlaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a binding object for the included layout rather than a View.
   */
  @NonNull
  public final CommonTitleBarBinding mTopbarIl;

  @NonNull
  public final CommonMoreItemView itemAutoPlay;

  @NonNull
  public final CommonMoreItemView itemAutoPlayWifi;

  @NonNull
  public final CommonMoreItemView itemTurnOffAutoPlay;

  private FragmentAutoPlaySettingBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBarBinding mTopbarIl, @NonNull CommonMoreItemView itemAutoPlay, @NonNull CommonMoreItemView itemAutoPlayWifi, @NonNull CommonMoreItemView itemTurnOffAutoPlay) {
    this.rootView = rootView;
    this.mTopbarIl = mTopbarIl;
    this.itemAutoPlay = itemAutoPlay;
    this.itemAutoPlayWifi = itemAutoPlayWifi;
    this.itemTurnOffAutoPlay = itemTurnOffAutoPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned and not the parent. When attachToParent is true, the addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auto_play_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPlaySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTopbarIl;
      // Looked up as a plain View because only its id is checked here. It is then handed to
      // CommonTitleBarBinding.bind, and the result is stored in mTopbarIl.
      View mTopbarIl = ViewBindings.findChildViewById(rootView, id);
      if (mTopbarIl == null) {
        break missingId;
      }
      // The nested binding is built before the rows are looked up. If a row turns out to be
      // missing, bind still throws and this nested binding is dropped.
      CommonTitleBarBinding binding_mTopbarIl = CommonTitleBarBinding.bind(mTopbarIl);

      id = R.id.itemAutoPlay;
      CommonMoreItemView itemAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoPlay == null) {
        break missingId;
      }

      id = R.id.itemAutoPlayWifi;
      CommonMoreItemView itemAutoPlayWifi = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoPlayWifi == null) {
        break missingId;
      }

      id = R.id.itemTurnOffAutoPlay;
      CommonMoreItemView itemTurnOffAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemTurnOffAutoPlay == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. The argument order must match the constructor
      // because all three rows share the type CommonMoreItemView.
      return new FragmentAutoPlaySettingBinding((LinearLayout) rootView, binding_mTopbarIl, itemAutoPlay, itemAutoPlayWifi, itemTurnOffAutoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
