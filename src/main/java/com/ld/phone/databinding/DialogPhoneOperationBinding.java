/*
 * Binds dialog_phone_operation to twenty-one child views on a ConstraintLayout root, with ids
 * running from tvDeviceName, tvPhoneServer and tvPhoneId through ivWifiSignal, tvPingMs,
 * ivPackageLoss and tvPackageLoss to tvZoom, rvQuality, cbFullScreen, three numbered buttons, a
 * menu-toggle group and four more button TextViews. Its fields line up by position and type with
 * DialogPhoneOperationLandscapeBinding, but several ids differ, for example tvPhoneServer here
 * against tvServer there. Code that serves both layouts must therefore map the fields by name.
 * inflate inflates the layout and hands its root to bind, which looks up every id in declaration
 * order and throws on the first one it cannot find.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class DialogPhoneOperationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPhoneServer;

  @NonNull
  public final TextView tvPhoneId;

  /**
   * Typed as a TextView, like every btn field except none in this class; this class sets no
   * listeners on any view.
   */
  @NonNull
  public final TextView btnCopyPhoneId;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final TextView tvPingMs;

  @NonNull
  public final ImageView ivPackageLoss;

  @NonNull
  public final TextView tvPackageLoss;

  @NonNull
  public final TextView tvZoom;

  /**
   * Only found here; this class sets no adapter and no layout manager on it.
   */
  @NonNull
  public final RecyclerView rvQuality;

  /**
   * This class does not read or change its checked state, so the initial state comes from the
   * layout.
   */
  @NonNull
  public final CheckBox cbFullScreen;

  @NonNull
  public final TextView btnFirst;

  @NonNull
  public final TextView btnSecond;

  @NonNull
  public final TextView btnThird;

  /**
   * The only LinearLayout field. The landscape binding's btnMenuVisibility sits at the same
   * position with the same type.
   */
  @NonNull
  public final LinearLayout layoutMenuToggle;

  @NonNull
  public final ImageView ivMenuToggle;

  @NonNull
  public final TextView tvMenuToggle;

  @NonNull
  public final TextView btnSwitchPortrait;

  @NonNull
  public final TextView btnMediaPermission;

  @NonNull
  public final TextView btnRestart;

  @NonNull
  public final TextView btnExit;

  /**
   * Parameter order must match both the field list and the constructor call in bind. Most
   * parameters are TextViews, so swapping two of them still compiles but binds the wrong views.
   */
  public DialogPhoneOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvPhoneServer,
      @NonNull TextView tvPhoneId,
      @NonNull TextView btnCopyPhoneId,
      @NonNull ImageView ivWifiSignal,
      @NonNull TextView tvPingMs,
      @NonNull ImageView ivPackageLoss,
      @NonNull TextView tvPackageLoss,
      @NonNull TextView tvZoom,
      @NonNull RecyclerView rvQuality,
      @NonNull CheckBox cbFullScreen,
      @NonNull TextView btnFirst,
      @NonNull TextView btnSecond,
      @NonNull TextView btnThird,
      @NonNull LinearLayout layoutMenuToggle,
      @NonNull ImageView ivMenuToggle,
      @NonNull TextView tvMenuToggle,
      @NonNull TextView btnSwitchPortrait,
      @NonNull TextView btnMediaPermission,
      @NonNull TextView btnRestart,
      @NonNull TextView btnExit) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
    this.tvPhoneServer = tvPhoneServer;
    this.tvPhoneId = tvPhoneId;
    this.btnCopyPhoneId = btnCopyPhoneId;
    this.ivWifiSignal = ivWifiSignal;
    this.tvPingMs = tvPingMs;
    this.ivPackageLoss = ivPackageLoss;
    this.tvPackageLoss = tvPackageLoss;
    this.tvZoom = tvZoom;
    this.rvQuality = rvQuality;
    this.cbFullScreen = cbFullScreen;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.layoutMenuToggle = layoutMenuToggle;
    this.ivMenuToggle = ivMenuToggle;
    this.tvMenuToggle = tvMenuToggle;
    this.btnSwitchPortrait = btnSwitchPortrait;
    this.btnMediaPermission = btnMediaPermission;
    this.btnRestart = btnRestart;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, which keeps root equal to the layout root for bind.
    // Attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneOperationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the failing view. If cbFullScreen is missing,
    // for example, the ten lookups before it succeeded, and btnFirst through btnExit are skipped.
    missingId: {
      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvPhoneServer;
      TextView tvPhoneServer = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneServer == null) {
        break missingId;
      }

      id = R.id.tvPhoneId;
      TextView tvPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneId == null) {
        break missingId;
      }

      id = R.id.btnCopyPhoneId;
      TextView btnCopyPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPhoneId == null) {
        break missingId;
      }

      id = R.id.ivWifiSignal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.tvPingMs;
      TextView tvPingMs = ViewBindings.findChildViewById(rootView, id);
      if (tvPingMs == null) {
        break missingId;
      }

      id = R.id.ivPackageLoss;
      ImageView ivPackageLoss = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageLoss == null) {
        break missingId;
      }

      id = R.id.tvPackageLoss;
      TextView tvPackageLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageLoss == null) {
        break missingId;
      }

      id = R.id.tvZoom;
      TextView tvZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvZoom == null) {
        break missingId;
      }

      id = R.id.rvQuality;
      // The assignment casts to RecyclerView; any other class under rvQuality throws
      // ClassCastException instead of leaving a null.
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      id = R.id.cbFullScreen;
      CheckBox cbFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (cbFullScreen == null) {
        break missingId;
      }

      id = R.id.btnFirst;
      TextView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btnSecond;
      TextView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.btnThird;
      TextView btnThird = ViewBindings.findChildViewById(rootView, id);
      if (btnThird == null) {
        break missingId;
      }

      id = R.id.layoutMenuToggle;
      LinearLayout layoutMenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuToggle == null) {
        break missingId;
      }

      id = R.id.ivMenuToggle;
      ImageView ivMenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuToggle == null) {
        break missingId;
      }

      id = R.id.tvMenuToggle;
      TextView tvMenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuToggle == null) {
        break missingId;
      }

      id = R.id.btnSwitchPortrait;
      TextView btnSwitchPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchPortrait == null) {
        break missingId;
      }

      id = R.id.btnMediaPermission;
      TextView btnMediaPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaPermission == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      TextView btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btnExit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root must be a ConstraintLayout, or
      // the cast throws.
      return new DialogPhoneOperationBinding((ConstraintLayout) rootView, tvDeviceName, tvPhoneServer, tvPhoneId, btnCopyPhoneId, ivWifiSignal, tvPingMs, ivPackageLoss, tvPackageLoss, tvZoom, rvQuality, cbFullScreen, btnFirst, btnSecond, btnThird, layoutMenuToggle, ivMenuToggle, tvMenuToggle, btnSwitchPortrait, btnMediaPermission, btnRestart, btnExit);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
