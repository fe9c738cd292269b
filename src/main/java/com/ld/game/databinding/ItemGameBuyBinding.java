/*
 * Binds item_game_buy, a ConstraintLayout root holding a corner RTextView plus name, icon, price
 * and discount views. inflate delegates to bind, which casts the root and finds the five children
 * in a fixed order. It builds the binding only when all five are present and otherwise throws with
 * the name of the first missing id. The field item and the private rootView end up as the same
 * object.
 */
package com.ld.game.databinding;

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

import com.ld.game.R;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of item_game_buy, looked up by id when it is bound.
 */
public final class ItemGameBuyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root view itself rather than to a child, so it is the same instance that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout item;

    @NonNull
    public final RTextView tvCorner;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvDiscounts;

    private ItemGameBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item, @NonNull RTextView tvCorner, @NonNull TextView tvName, @NonNull ImageView ivIcon, @NonNull TextView tvPrice, @NonNull TextView tvDiscounts) {
        this.rootView = rootView;
        this.item = item;
        this.tvCorner = tvCorner;
        this.tvName = tvName;
        this.ivIcon = ivIcon;
        this.tvPrice = tvPrice;
        this.tvDiscounts = tvDiscounts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_buy, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameBuyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is taken directly instead of being looked up, because
            // ViewBindings.findChildViewById searches only below the root. The cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout item = (ConstraintLayout) rootView;

            // From here on, id records each lookup before it runs, so a break names the first
            // absent view. If tvName is missing, ivIcon, tvPrice and tvDiscounts are never
            // searched.
            id = R.id.tvCorner;
            RTextView tvCorner = ViewBindings.findChildViewById(rootView, id);
            if (tvCorner == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvDiscounts;
            TextView tvDiscounts = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscounts == null) {
                break missingId;
            }

            // rootView and item are passed as the same object, each cast to ConstraintLayout.
            return new ItemGameBuyBinding((ConstraintLayout) rootView, item, tvCorner, tvName, ivIcon, tvPrice, tvDiscounts);
        }
        // Reached only through a break; the id left in id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
