/*
 * Binds fragment_game_dynamic: a FrameLayout root, a PageRefreshLayout found under refreshLayout,
 * and a RecyclerView found under rvDynamic. Both inflate overloads end in bind. bind looks up
 * refreshLayout before rvDynamic, so when both are absent the exception names refreshLayout.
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

import com.drake.brv.PageRefreshLayout;
import com.ld.game.R;

/**
 * Holds the views of fragment_game_dynamic, looked up by id when it is bound.
 */
public final class FragmentGameDynamicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PageRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvDynamic;

    /**
     * Reached only from bind, once both lookups have returned views.
     */
    private FragmentGameDynamicBinding(@NonNull FrameLayout rootView, @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvDynamic) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvDynamic = rvDynamic;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGameDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller is left to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout parameters during inflation; attaching is done by addView so
        // that bind gets the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_game_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameDynamicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.refreshLayout;
            // The found view is cast to PageRefreshLayout; a view of another class under this id
            // throws a ClassCastException.
            PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvDynamic;
            RecyclerView rvDynamic = ViewBindings.findChildViewById(rootView, id);
            if (rvDynamic == null) {
                break missingId;
            }

            // Requires a FrameLayout root.
            return new FragmentGameDynamicBinding((FrameLayout) rootView, refreshLayout, rvDynamic);
        }
        // id is whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
