/*
 * Wraps the activity_vip_order layout so callers reach its views through typed final fields
 * instead of repeated id lookups. A caller either inflates the layout with one of the inflate
 * overloads or passes an already inflated tree to bind. Both routes end in bind, which finds
 * seventeen required child views by id and fails on the first one that is absent. Otherwise it
 * builds the holder with the root cast to ConstraintLayout. Every field is set once in the
 * constructor and never reassigned, so a holder stays tied to the one view tree it was built from.
 */
package com.syvitia.android.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.android.module_pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the root plus one reference per looked-up view; the fields are public and final so screen
 * code reads them directly, for example binding.payButton, without calling findViewById again.
 */
public final class ActivityVipOrderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RConstraintLayout payLayout;

  @NonNull
  public final FrameLayout actionBarLayout;

  @NonNull
  public final ImageView purchaseImage;

  @NonNull
  public final ImageView vipBackgroundImage;

  @NonNull
  public final RLinearLayout locationLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final RTextView payButton;

  @NonNull
  public final TextView payMoneyText;

  @NonNull
  public final LinearLayout payNoteLayout;

  @NonNull
  public final RecyclerView payTypeList;

  @NonNull
  public final TextView payWayText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final View dividerView;

  public ActivityVipOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull RConstraintLayout payLayout, @NonNull FrameLayout actionBarLayout,
      @NonNull ImageView purchaseImage, @NonNull ImageView vipBackgroundImage,
      @NonNull RLinearLayout locationLayout, @NonNull TextView noteText,
      @NonNull RTextView payButton, @NonNull TextView payMoneyText,
      @NonNull LinearLayout payNoteLayout, @NonNull RecyclerView payTypeList,
      @NonNull TextView payWayText, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView locationText,
      @NonNull View bottomBackgroundView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.payLayout = payLayout;
    this.actionBarLayout = actionBarLayout;
    this.purchaseImage = purchaseImage;
    this.vipBackgroundImage = vipBackgroundImage;
    this.locationLayout = locationLayout;
    this.noteText = noteText;
    this.payButton = payButton;
    this.payMoneyText = payMoneyText;
    this.payNoteLayout = payNoteLayout;
    this.payTypeList = payTypeList;
    this.payWayText = payWayText;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.locationText = locationText;
    this.bottomBackgroundView = bottomBackgroundView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit that container, but
    // attach is always false here so that the returned view is this layout's own root and not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_vip_order, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Attachment happens before binding, so if a required view is missing the exception is thrown
    // after the tree has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVipOrderBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; after a break it still names the view that was not
    // found, and the error message below relies on that.
    int id;
    // Labeled block: a failed lookup breaks out to the throw that follows it, and full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.back;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself;
      // null means no view with this id exists there, while a view with this id but another class
      // fails with ClassCastException at this assignment.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so only one absent id is ever
      // reported even when several are gone.
      id = R.id.clPay;
      RConstraintLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.flActionBar;
      FrameLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.ivPurchase;
      ImageView purchaseImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseImage == null) {
        break missingId;
      }

      id = R.id.ivVipBackground;
      ImageView vipBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (vipBackgroundImage == null) {
        break missingId;
      }

      id = R.id.llLocation;
      RLinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.note;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.pay;
      RTextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_money;
      TextView payMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (payMoneyText == null) {
        break missingId;
      }

      id = R.id.pay_note;
      LinearLayout payNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (payNoteLayout == null) {
        break missingId;
      }

      id = R.id.payTypeList;
      RecyclerView payTypeList = ViewBindings.findChildViewById(rootView, id);
      if (payTypeList == null) {
        break missingId;
      }

      id = R.id.pay_way;
      TextView payWayText = ViewBindings.findChildViewById(rootView, id);
      if (payWayText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.viewBottomBackground;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVipOrderBinding((ConstraintLayout) rootView, backImage, payLayout,
          actionBarLayout, purchaseImage, vipBackgroundImage, locationLayout, noteText, payButton,
          payMoneyText, payNoteLayout, payTypeList, payWayText, scrollView, titleText, locationText,
          bottomBackgroundView, dividerView);
    }
    // getResourceName gives the full package:type/entry name; for example, if pay_money is absent,
    // id was last set at that lookup and the message ends in id/pay_money.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a holder with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
