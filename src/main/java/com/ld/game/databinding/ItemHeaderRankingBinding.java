/*
 * Binds item_header_ranking, a LinearLayout root holding three TopThreeView views with ids
 * rankSecond, rankFirst and rankThird. Both inflate overloads end in bind, which looks up all
 * three. It either returns a binding that holds them or throws, naming the first missing id.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ld.game.view.TopThreeView;

/**
 * Holds the views of item_header_ranking, looked up by id when it is bound.
 */
public final class ItemHeaderRankingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are declared and searched in the order second, first, third rather than by rank. The
     * constructor takes them in that same order. Because all three share one type, swapping
     * arguments would compile and silently bind views to the wrong fields.
     */
    @NonNull
    public final TopThreeView rankSecond;

    @NonNull
    public final TopThreeView rankFirst;

    @NonNull
    public final TopThreeView rankThird;

    private ItemHeaderRankingBinding(@NonNull LinearLayout rootView, @NonNull TopThreeView rankSecond, @NonNull TopThreeView rankFirst, @NonNull TopThreeView rankThird) {
        this.rootView = rootView;
        this.rankSecond = rankSecond;
        this.rankFirst = rankFirst;
        this.rankThird = rankThird;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_ranking, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderRankingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A break leaves id on the view that was not found. With rankFirst missing, for
            // example, the message names rankFirst and rankThird is never searched.
            id = R.id.rankSecond;
            TopThreeView rankSecond = ViewBindings.findChildViewById(rootView, id);
            if (rankSecond == null) {
                break missingId;
            }

            id = R.id.rankFirst;
            TopThreeView rankFirst = ViewBindings.findChildViewById(rootView, id);
            if (rankFirst == null) {
                break missingId;
            }

            id = R.id.rankThird;
            TopThreeView rankThird = ViewBindings.findChildViewById(rootView, id);
            if (rankThird == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ItemHeaderRankingBinding((LinearLayout) rootView, rankSecond, rankFirst, rankThird);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
