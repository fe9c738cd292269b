/*
 * Binds item_rank_tab, a FrameLayout root holding one RTextView with id tvTab. The inflate
 * overloads build the view tree and delegate to bind. bind returns a binding for the root and that
 * view, or throws when the view cannot be found.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of item_rank_tab, looked up by id when it is bound.
 */
public final class ItemRankTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The generic lookup in bind casts its result to RTextView, so a view of another type under
     * tvTab throws ClassCastException.
     */
    @NonNull
    public final RTextView tvTab;

    private ItemRankTabBinding(@NonNull FrameLayout rootView, @NonNull RTextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRankTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so that this layout's root is returned; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_rank_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRankTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the single lookup, so a failure always reports tvTab.
            id = R.id.tvTab;
            RTextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            return new ItemRankTabBinding((FrameLayout) rootView, tvTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
