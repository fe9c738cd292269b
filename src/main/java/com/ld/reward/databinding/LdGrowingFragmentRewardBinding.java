/*
 * Binds the ld_growing_fragment_reward layout to typed fields: empty and header frames, an
 * LDAdBanner, a game container and a game RecyclerView inside a LinearLayout root. inflate builds
 * the tree and hands it to bind. bind resolves the five children in order and throws
 * NullPointerException naming the first absent one. Because bind wraps an existing tree, it can
 * also be used on a view that was inflated elsewhere, provided that view's root and children match
 * these types.
 */
package com.ld.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.growing.widget.LDAdBanner;
import com.ld.reward.R;

public final class LdGrowingFragmentRewardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    public final FrameLayout headerLayout;

    /**
     * Comes from R.id.ld_adBanner. A view of another class under that ID makes the assignment in
     * bind throw ClassCastException rather than return null.
     */
    @NonNull
    public final LDAdBanner adBanner;

    @NonNull
    public final LinearLayout gameLayout;

    @NonNull
    public final RecyclerView gameList;

    public LdGrowingFragmentRewardBinding(@NonNull LinearLayout rootView,
        @NonNull FrameLayout emptyLayout, @NonNull FrameLayout headerLayout,
        @NonNull LDAdBanner adBanner, @NonNull LinearLayout gameLayout,
        @NonNull RecyclerView gameList) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.headerLayout = headerLayout;
        this.adBanner = adBanner;
        this.gameLayout = gameLayout;
        this.gameList = gameList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LdGrowingFragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent true fails at addView. With false, the root is returned
     * unattached, and the caller decides where it goes.
     */
    @NonNull
    public static LdGrowingFragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ld_growing_fragment_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LdGrowingFragmentRewardBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Order is fl_empty, fl_header, ld_adBanner, ll_game, rv_game. For example, if only
        // rv_game is absent, four views are found, then id is R.id.rv_game when the block exits,
        // and the message names rv_game.
        missingId: {
            id = R.id.fl_empty;
            FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.fl_header;
            FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.ld_adBanner;
            LDAdBanner adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }

            id = R.id.ll_game;
            LinearLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameLayout == null) {
                break missingId;
            }

            id = R.id.rv_game;
            RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
            if (gameList == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LdGrowingFragmentRewardBinding((LinearLayout) rootView, emptyLayout,
                headerLayout, adBanner, gameLayout, gameList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
