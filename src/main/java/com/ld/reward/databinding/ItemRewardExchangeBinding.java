/*
 * Binds the item_reward_exchange layout to typed fields for three images, an RLinearLayout
 * container and three texts under an RConstraintLayout root. inflate creates the tree from the
 * layout resource and passes it to bind. bind finds the seven children in a fixed order and stops
 * at the first missing one. The RConstraintLayout and RLinearLayout types come from the
 * com.ruffian widget library, so the layout must use those classes for the casts and typed lookups
 * to succeed.
 */
package com.ld.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.reward.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemRewardExchangeBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final ImageView icIcon;

    /**
     * Bound from R.id.ivDiamond; stayTurnedIcon likewise comes from R.id.ivStayTurned.
     */
    @NonNull
    public final ImageView diamondIcon;

    @NonNull
    public final ImageView stayTurnedIcon;

    /**
     * Bound from R.id.llExchange. If the view with that ID is not an RLinearLayout, the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final RLinearLayout exchangeLayout;

    /**
     * cornerText, nameText and priceText come from tvCorner, tvName and tvPrice.
     */
    @NonNull
    public final TextView cornerText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;


    public ItemRewardExchangeBinding(@NonNull RConstraintLayout rootView,
        @NonNull ImageView icIcon, @NonNull ImageView diamondIcon,
        @NonNull ImageView stayTurnedIcon, @NonNull RLinearLayout exchangeLayout,
        @NonNull TextView cornerText, @NonNull TextView nameText, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.icIcon = icIcon;
        this.diamondIcon = diamondIcon;
        this.stayTurnedIcon = stayTurnedIcon;
        this.exchangeLayout = exchangeLayout;
        this.cornerText = cornerText;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRewardExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added with addView. The
     * parent is passed to inflate in either case so the root gets matching layout params.
     */
    @NonNull
    public static ItemRewardExchangeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_reward_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRewardExchangeBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Seven lookups run in the order the fields are declared. Example: if icIcon, ivDiamond
        // and ivStayTurned are found but llExchange is missing, id is R.id.llExchange at the
        // break, tvCorner, tvName and tvPrice are skipped, and the message names llExchange.
        missingId: {
            id = R.id.icIcon;
            ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
            if (icIcon == null) {
                break missingId;
            }

            id = R.id.ivDiamond;
            ImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
            if (diamondIcon == null) {
                break missingId;
            }

            id = R.id.ivStayTurned;
            ImageView stayTurnedIcon = ViewBindings.findChildViewById(rootView, id);
            if (stayTurnedIcon == null) {
                break missingId;
            }

            id = R.id.llExchange;
            RLinearLayout exchangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (exchangeLayout == null) {
                break missingId;
            }

            id = R.id.tvCorner;
            TextView cornerText = ViewBindings.findChildViewById(rootView, id);
            if (cornerText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The root must be an RConstraintLayout, or this cast throws ClassCastException after
            // every child was found.
            return new ItemRewardExchangeBinding((RConstraintLayout) rootView, icIcon, diamondIcon,
                stayTurnedIcon, exchangeLayout, cornerText, nameText, priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
