/*
 * Binds view_home_module_rank, a LinearLayout root holding a title, a more text view, a
 * RecyclerView of rank tabs and a ViewPager2. This class links neither the tab list nor the pager
 * to anything; it only hands them out. inflate always ends in bind, which resolves the four
 * children in order and throws on the first one absent.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.game.R;

/**
 * Holds the views of view_home_module_rank, looked up by id when it is bound.
 */
public final class ViewHomeModuleRankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * moreView is typed TextView, so the layout must declare a TextView or a subclass under that
     * id; otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView moreView;

    @NonNull
    public final RecyclerView rvRankTab;

    @NonNull
    public final ViewPager2 vpRank;

    private ViewHomeModuleRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView moreView, @NonNull RecyclerView rvRankTab, @NonNull ViewPager2 vpRank) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.moreView = moreView;
        this.rvRankTab = rvRankTab;
        this.vpRank = vpRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeModuleRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeModuleRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the new root instead of parent; with attachToParent true,
        // the root is added explicitly and parent must not be null.
        View root = inflater.inflate(R.layout.view_home_module_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeModuleRankBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, so a missing vpRank, the last lookup, is
        // reported only after the other three were found.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.moreView;
            TextView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.rvRankTab;
            RecyclerView rvRankTab = ViewBindings.findChildViewById(rootView, id);
            if (rvRankTab == null) {
                break missingId;
            }

            id = R.id.vpRank;
            ViewPager2 vpRank = ViewBindings.findChildViewById(rootView, id);
            if (vpRank == null) {
                break missingId;
            }

            // Built only when every lookup succeeded; the cast requires the layout's root to be a
            // LinearLayout.
            return new ViewHomeModuleRankBinding((LinearLayout) rootView, tvTitle, moreView, rvRankTab, vpRank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
