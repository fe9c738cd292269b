/*
 * Binds item_home_module_rank, a FrameLayout root whose only required child is a
 * HomeRankModuleView with id rank. inflate produces the tree and passes it to bind. bind either
 * wraps the root and that child in a new binding or throws a NullPointerException naming the id.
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
import com.ld.game.module.view.HomeRankModuleView;

/**
 * Holds the views of item_home_module_rank, looked up by id when it is bound.
 */
public final class ItemHomeModuleRankBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HomeRankModuleView rank;

    private ItemHomeModuleRankBinding(@NonNull FrameLayout rootView, @NonNull HomeRankModuleView rank) {
        this.rootView = rootView;
        this.rank = rank;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeModuleRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeModuleRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params during inflation, but attachToRoot stays false, so the
        // returned root is the layout's own. It is attached by hand afterwards only when asked,
        // and then parent must not be null.
        View root = inflater.inflate(R.layout.item_home_module_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeModuleRankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one view is searched, so a failed lookup always reports rank.
            id = R.id.rank;
            HomeRankModuleView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemHomeModuleRankBinding((FrameLayout) rootView, rank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
