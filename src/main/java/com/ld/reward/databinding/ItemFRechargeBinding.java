/*
 * Binds the item_f_recharge layout: a coin image and five text views for number, order, real pay,
 * time and title under a ConstraintLayout root. inflate creates the tree and passes it to bind.
 * bind resolves the six children in a fixed order and builds the binding only when every one is
 * found. Field names differ from the layout IDs, so a change to the layout IDs must be mirrored in
 * bind, not in the field names.
 */
package com.ld.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.reward.R;

public final class ItemFRechargeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up by R.id.ivCoin. The text fields likewise come from tvNumber, tvOrder, tvRealPay,
     * tvTime and tvTitle.
     */
    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView orderText;

    @NonNull
    public final TextView realPayText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;


    /**
     * Stores the views exactly as given with no checks, so a direct caller must pass views in this
     * parameter order, which is also the order bind looks them up.
     */
    public ItemFRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinIcon,
        @NonNull TextView numberText, @NonNull TextView orderText, @NonNull TextView realPayText,
        @NonNull TextView timeText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.coinIcon = coinIcon;
        this.numberText = numberText;
        this.orderText = orderText;
        this.realPayText = realPayText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it. The parent is
     * always passed to inflate so layout params can be generated from it.
     */
    @NonNull
    public static ItemFRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_f_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFRechargeBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Trace: ivCoin and tvNumber are found, then tvOrder returns null. The break leaves id at
        // R.id.tvOrder, so tvRealPay, tvTime and tvTitle are never looked up. The thrown message
        // names tvOrder's resource.
        missingId: {
            id = R.id.ivCoin;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.tvOrder;
            TextView orderText = ViewBindings.findChildViewById(rootView, id);
            if (orderText == null) {
                break missingId;
            }

            id = R.id.tvRealPay;
            TextView realPayText = ViewBindings.findChildViewById(rootView, id);
            if (realPayText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, which only
            // happens after all six lookups succeed.
            return new ItemFRechargeBinding((ConstraintLayout) rootView, coinIcon, numberText,
                orderText, realPayText, timeText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
