/*
 * Binds the mine_fragment_main layout, a ConstraintLayout root with seventeen child views, and
 * exposes each child as a final field named like its layout ID. Both inflate overloads end in
 * bind, which looks up every child in declaration order and returns a binding only when all are
 * found. The first absent ID aborts the whole bind with a NullPointerException naming it. The
 * children span a profile card (avatar, nickname, login text, ID row, edit icon), a VipCardView, a
 * wallet row with two TextViews, and several RLinearLayout rows. Adding or removing a child means
 * changing the field, the constructor and bind together.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ld.mine.view.VipCardView;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class MineFragmentMainBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the incoming view to ConstraintLayout to
   * fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final ShadowLayout cardProfile;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RTextView tvLogin;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final ImageView ivEdit;

  /**
   * VipCardView is a view class from this module's view package, so the layout must declare that
   * exact class under the vipView ID.
   */
  @NonNull
  public final VipCardView vipView;

  @NonNull
  public final RLinearLayout llWallet;

  @NonNull
  public final TextView tvLbCoin;

  @NonNull
  public final TextView tvBonusPoints;

  @NonNull
  public final RLinearLayout llTelriBex;

  @NonNull
  public final RLinearLayout llTelriBexOrder;

  @NonNull
  public final RLinearLayout llCustomerSupport;

  @NonNull
  public final RLinearLayout llSettings;

  @NonNull
  public final RLinearLayout llTestSetting;

  /**
   * Private and takes every child in a fixed order; bind passes the locals in that same order, so
   * reordering parameters without updating the call would silently swap views of equal type.
   */
  private MineFragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llSign, @NonNull ShadowLayout cardProfile, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull RTextView tvLogin, @NonNull LinearLayout llId, @NonNull TextView tvId, @NonNull ImageView ivEdit, @NonNull VipCardView vipView, @NonNull RLinearLayout llWallet, @NonNull TextView tvLbCoin, @NonNull TextView tvBonusPoints, @NonNull RLinearLayout llTelriBex, @NonNull RLinearLayout llTelriBexOrder, @NonNull RLinearLayout llCustomerSupport, @NonNull RLinearLayout llSettings, @NonNull RLinearLayout llTestSetting) {
    this.rootView = rootView;
    this.llSign = llSign;
    this.cardProfile = cardProfile;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvLogin = tvLogin;
    this.llId = llId;
    this.tvId = tvId;
    this.ivEdit = ivEdit;
    this.vipView = vipView;
    this.llWallet = llWallet;
    this.tvLbCoin = tvLbCoin;
    this.tvBonusPoints = tvBonusPoints;
    this.llTelriBex = llTelriBex;
    this.llTelriBexOrder = llTelriBexOrder;
    this.llCustomerSupport = llCustomerSupport;
    this.llSettings = llSettings;
    this.llTestSetting = llTestSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attachment happens only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // One labelled block covers all seventeen lookups; any null breaks out to the shared error
    // path. id is set before each lookup, so the exception names the first missing ID in the order
    // written here, starting with llSign.
    missingId: {
      id = R.id.llSign;
      // findChildViewById searches below rootView; its result is cast to the declared local type
      // on assignment, so a view with a matching ID but a different class throws
      // ClassCastException, not the missing-view error.
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.cardProfile;
      ShadowLayout cardProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      RTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.llId;
      LinearLayout llId = ViewBindings.findChildViewById(rootView, id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.vipView;
      // VipCardView is matched by class as well as ID; a plain view under vipView fails the
      // implicit cast.
      VipCardView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.llWallet;
      // The wallet row and the rows below are RLinearLayout, so the layout must declare that class
      // for each of these IDs.
      RLinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.tvLbCoin;
      TextView tvLbCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvLbCoin == null) {
        break missingId;
      }

      id = R.id.tvBonusPoints;
      TextView tvBonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPoints == null) {
        break missingId;
      }

      id = R.id.llTelriBex;
      RLinearLayout llTelriBex = ViewBindings.findChildViewById(rootView, id);
      if (llTelriBex == null) {
        break missingId;
      }

      id = R.id.llTelriBexOrder;
      RLinearLayout llTelriBexOrder = ViewBindings.findChildViewById(rootView, id);
      if (llTelriBexOrder == null) {
        break missingId;
      }

      id = R.id.llCustomerSupport;
      RLinearLayout llCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerSupport == null) {
        break missingId;
      }

      id = R.id.llSettings;
      RLinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.llTestSetting;
      // llTestSetting is required like every other child; a layout without it cannot be bound at
      // all.
      RLinearLayout llTestSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTestSetting == null) {
        break missingId;
      }

      // All lookups succeeded at this point; the root cast to ConstraintLayout is the last thing
      // that can fail.
      return new MineFragmentMainBinding((ConstraintLayout) rootView, llSign, cardProfile, ivAvatar, tvNickname, tvLogin, llId, tvId, ivEdit, vipView, llWallet, tvLbCoin, tvBonusPoints, llTelriBex, llTelriBexOrder, llCustomerSupport, llSettings, llTestSetting);
    }
    // getResourceName converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
