/*
 * Binds fragment_ranking_item: a FrameLayout root with one required RecyclerView, found under
 * R.id.rvRanking. The inflate overloads pass their root to bind. bind returns the binding, or
 * throws naming rvRanking when that view is absent.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;

/**
 * Holds the views of fragment_ranking_item, looked up by id when it is bound.
 */
public final class FragmentRankingItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvRanking;

    /**
     * Only bind calls this, after rvRanking is found.
     */
    private FragmentRankingItemBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvRanking) {
        this.rootView = rootView;
        this.rvRanking = rvRanking;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent lends layout parameters only; the inflated root is attached afterwards by addView
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ranking_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankingItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvRanking;
            // The sole lookup, so any failure message names rvRanking.
            RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
            if (rvRanking == null) {
                break missingId;
            }

            // A non-FrameLayout root fails here with a ClassCastException.
            return new FragmentRankingItemBinding((FrameLayout) rootView, rvRanking);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
