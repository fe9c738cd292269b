/*
 * Binds item_ranking, a LinearLayout root with a rank TextView, a game icon ImageView and three
 * more TextViews for name, category and star. Both inflate overloads hand the inflated root to
 * bind, which looks the five views up in a fixed order. It returns a binding holding them, or
 * throws with the first id it fails to find. ItemRecommendBannerBinding also looks up the ids
 * ivGameIcon, tvGameName, tvCategory and tvStar within its own layout.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;

/**
 * Holds the views of item_ranking, looked up by id when it is bound.
 */
public final class ItemRankingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Four of the five fields are TextViews. The constructor's argument order must therefore match
     * tvRank, ivGameIcon, tvGameName, tvCategory, tvStar, or text views are silently swapped.
     */
    @NonNull
    public final TextView tvRank;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvStar;

    private ItemRankingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRank, @NonNull ImageView ivGameIcon, @NonNull TextView tvGameName, @NonNull TextView tvCategory, @NonNull TextView tvStar) {
        this.rootView = rootView;
        this.tvRank = tvRank;
        this.ivGameIcon = ivGameIcon;
        this.tvGameName = tvGameName;
        this.tvCategory = tvCategory;
        this.tvStar = tvStar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ranking, parent, false);
        // parent must be non-null here because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRankingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is recorded before searching. If tvCategory is missing, the first three
            // lookups succeed, tvStar is skipped, and the message names tvCategory.
            id = R.id.tvRank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.ivGameIcon;
            ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvStar;
            TextView tvStar = ViewBindings.findChildViewById(rootView, id);
            if (tvStar == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new ItemRankingBinding((LinearLayout) rootView, tvRank, ivGameIcon, tvGameName, tvCategory, tvStar);
        }
        // Reached only through a break; the id left in id becomes a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
