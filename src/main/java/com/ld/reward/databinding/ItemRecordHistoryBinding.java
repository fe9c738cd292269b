/*
 * Binds the item_record_history layout: a coin image and texts for number, time and title under a
 * ConstraintLayout root. It uses the same four child IDs as the item_f_recharge binding, without
 * tvOrder and tvRealPay. inflate builds the tree and hands it to bind. bind returns a complete
 * binding or throws NullPointerException naming the first absent child.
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

public final class ItemRecordHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.ivCoin. numberText, timeText and titleText come from tvNumber, tvTime and
     * tvTitle.
     */
    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    public ItemRecordHistoryBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView coinIcon, @NonNull TextView numberText, @NonNull TextView timeText,
        @NonNull TextView titleText) {
        this.rootView = rootView;
        this.coinIcon = coinIcon;
        this.numberText = numberText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, a null parent cannot work because the root is attached with
     * parent.addView. With false, the root is returned unattached.
     */
    @NonNull
    public static ItemRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_record_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordHistoryBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run ivCoin, tvNumber, tvTime, tvTitle. For a layout lacking only tvTitle, three
        // views are found before the break, and the message names tvTitle.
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

            // A root that is not a ConstraintLayout fails here with ClassCastException, after all
            // four children were found.
            return new ItemRecordHistoryBinding((ConstraintLayout) rootView, coinIcon, numberText,
                timeText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
