/*
 * Binds dialog_phone_operation_landscape to twenty-one child views on a ConstraintLayout root. The
 * types match DialogPhoneOperationBinding position for position, but some field and id names are
 * shorter, such as btnCopy, ivSignal, tvPing and btnMedia. The menu group here uses
 * btnMenuVisibility, ivMenuVisibility and tvMenuVisibility, and the switch button is
 * btnSwitchLandscape. inflate inflates this layout and passes its root to bind, which resolves ids
 * in declaration order and throws a NullPointerException naming the first id it cannot find.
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

public final class DialogPhoneOperationLandscapeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvPhoneId;

  /**
   * Bound from R.id.btnCopy as a TextView. Its portrait counterpart in the other binding is
   * btnCopyPhoneId.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final ImageView ivPacketLoss;

  @NonNull
  public final TextView tvPacketLoss;

  @NonNull
  public final TextView tvZoom;

  /**
   * Found only; this class configures nothing on it, so adapters and layout managers must be set
   * by the caller.
   */
  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final CheckBox cbFullScreen;

  @NonNull
  public final TextView btnFirst;

  @NonNull
  public final TextView btnSecond;

  @NonNull
  public final TextView btnThird;

  /**
   * Despite the btn prefix this is a LinearLayout, and bind casts to that type, so the layout must
   * use a LinearLayout or a subclass under this id.
   */
  @NonNull
  public final LinearLayout btnMenuVisibility;

  @NonNull
  public final ImageView ivMenuVisibility;

  @NonNull
  public final TextView tvMenuVisibility;

  @NonNull
  public final TextView btnSwitchLandscape;

  @NonNull
  public final TextView btnMedia;

  @NonNull
  public final TextView btnRestart;

  @NonNull
  public final TextView btnExit;

  /**
   * Keep this parameter list, the field order and the call in bind in the same order. Adjacent
   * TextViews such as btnFirst, btnSecond and btnThird could be swapped without any compile error.
   */
  public DialogPhoneOperationLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvServer,
      @NonNull TextView tvPhoneId,
      @NonNull TextView btnCopy,
      @NonNull ImageView ivSignal,
      @NonNull TextView tvPing,
      @NonNull ImageView ivPacketLoss,
      @NonNull TextView tvPacketLoss,
      @NonNull TextView tvZoom,
      @NonNull RecyclerView rvQuality,
      @NonNull CheckBox cbFullScreen,
      @NonNull TextView btnFirst,
      @NonNull TextView btnSecond,
      @NonNull TextView btnThird,
      @NonNull LinearLayout btnMenuVisibility,
      @NonNull ImageView ivMenuVisibility,
      @NonNull TextView tvMenuVisibility,
      @NonNull TextView btnSwitchLandscape,
      @NonNull TextView btnMedia,
      @NonNull TextView btnRestart,
      @NonNull TextView btnExit) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
    this.tvServer = tvServer;
    this.tvPhoneId = tvPhoneId;
    this.btnCopy = btnCopy;
    this.ivSignal = ivSignal;
    this.tvPing = tvPing;
    this.ivPacketLoss = ivPacketLoss;
    this.tvPacketLoss = tvPacketLoss;
    this.tvZoom = tvZoom;
    this.rvQuality = rvQuality;
    this.cbFullScreen = cbFullScreen;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.btnMenuVisibility = btnMenuVisibility;
    this.ivMenuVisibility = ivMenuVisibility;
    this.tvMenuVisibility = tvMenuVisibility;
    this.btnSwitchLandscape = btnSwitchLandscape;
    this.btnMedia = btnMedia;
    this.btnRestart = btnRestart;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneOperationLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneOperationLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_phone_operation_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneOperationLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup jumps past the constructor call with id still set. Example:
    // if ivPacketLoss is missing, id is R.id.ivPacketLoss, and tvPacketLoss through btnExit are
    // never looked up.
    missingId: {
      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tvPhoneId;
      TextView tvPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneId == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tvPing;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.ivPacketLoss;
      ImageView ivPacketLoss = ViewBindings.findChildViewById(rootView, id);
      if (ivPacketLoss == null) {
        break missingId;
      }

      id = R.id.tvPacketLoss;
      TextView tvPacketLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketLoss == null) {
        break missingId;
      }

      id = R.id.tvZoom;
      TextView tvZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvZoom == null) {
        break missingId;
      }

      id = R.id.rvQuality;
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      id = R.id.cbFullScreen;
      // The cast on assignment requires a CheckBox or subclass under cbFullScreen; another view
      // class throws ClassCastException.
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

      id = R.id.btnMenuVisibility;
      LinearLayout btnMenuVisibility = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuVisibility == null) {
        break missingId;
      }

      id = R.id.ivMenuVisibility;
      ImageView ivMenuVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuVisibility == null) {
        break missingId;
      }

      id = R.id.tvMenuVisibility;
      TextView tvMenuVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuVisibility == null) {
        break missingId;
      }

      id = R.id.btnSwitchLandscape;
      TextView btnSwitchLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchLandscape == null) {
        break missingId;
      }

      id = R.id.btnMedia;
      TextView btnMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnMedia == null) {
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

      // Runs only once every lookup has succeeded. The root must be a ConstraintLayout for the
      // cast to pass.
      return new DialogPhoneOperationLandscapeBinding((ConstraintLayout) rootView, tvDeviceName, tvServer, tvPhoneId, btnCopy, ivSignal, tvPing, ivPacketLoss, tvPacketLoss, tvZoom, rvQuality, cbFullScreen, btnFirst, btnSecond, btnThird, btnMenuVisibility, ivMenuVisibility, tvMenuVisibility, btnSwitchLandscape, btnMedia, btnRestart, btnExit);
    }
    // Only the first missing id in lookup order is reported, as its full resource name, even if
    // later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
