/*
 * Binds the fragment_select_phone_device layout to seven typed child views: three RecyclerViews, a
 * LinearLayout, an ImageView and two TextViews. inflate creates the view tree and passes it to
 * bind, or bind takes a root inflated elsewhere. bind resolves each id in turn and throws a
 * NullPointerException naming the first id it cannot find, so a partly built binding is never
 * returned.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.phone.R;

public final class FragmentSelectPhoneDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvServer;

  @NonNull
  public final RecyclerView rvAndroidVersion;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * layoutSelectAll and ivSelectAll are separate lookups with separate ids. Removing either from
   * the layout makes bind fail, even if the other is still present.
   */
  @NonNull
  public final LinearLayout layoutSelectAll;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView btnSubmit;

  /**
   * The first three parameters are all RecyclerViews, and so are the last two TextViews. The
   * compiler cannot catch a swapped order, so the argument order in bind must match this list.
   */
  public FragmentSelectPhoneDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvServer,
      @NonNull RecyclerView rvAndroidVersion,
      @NonNull RecyclerView rvDevice,
      @NonNull LinearLayout layoutSelectAll,
      @NonNull ImageView ivSelectAll,
      @NonNull TextView tvSelectedCount,
      @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.rvServer = rvServer;
    this.rvAndroidVersion = rvAndroidVersion;
    this.rvDevice = rvDevice;
    this.layoutSelectAll = layoutSelectAll;
    this.ivSelectAll = ivSelectAll;
    this.tvSelectedCount = tvSelectedCount;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPhoneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which is the same as inflate(inflater, null,
    // false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPhoneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The addView below does it when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_phone_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPhoneDeviceBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a failed lookup breaks out of the block, it names
    // the missing view.
    int id;
    missingId: {
      id = R.id.rvServer;
      RecyclerView rvServer = ViewBindings.findChildViewById(rootView, id);
      if (rvServer == null) {
        break missingId;
      }

      id = R.id.rvAndroidVersion;
      RecyclerView rvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (rvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.rvDevice;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.layoutSelectAll;
      LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, for example with rvServer, rvAndroidVersion
      // and rvDevice all present.
      return new FragmentSelectPhoneDeviceBinding((ConstraintLayout) rootView, rvServer, rvAndroidVersion, rvDevice, layoutSelectAll, ivSelectAll, tvSelectedCount, btnSubmit);
    }
    // The resource name of the failing id is added to the message, for example one ending in
    // id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
