/*
 * Binds the fragment_cloud_game_main layout: a FrameLayout root, seven directly found views, and
 * two nested bindings for included sub-layouts. bind walks the ids in a fixed order, from
 * layoutPoster first to layoutTitle last. For each of the two includes, it finds the child View
 * and passes it to that layout's own binding's bind method, keeping the result. A single missing
 * id stops the walk and raises a NullPointerException that names it.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.ld.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_cloud_game_main, looked up by id when it is bound.
 */
public final class FragmentCloudGameMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a binding object, not a view; its views are reached through its own fields.
     */
    @NonNull
    public final LayoutHomePosterBinding layoutPoster;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMinute;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final ImageView icTimeAdd;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final RecyclerView rvModule;

    @NonNull
    public final LayoutHomeTitleBinding layoutTitle;

    /**
     * Parameter order mirrors the lookup order in bind, with the two nested bindings at the ends.
     */
    private FragmentCloudGameMainBinding(@NonNull FrameLayout rootView, @NonNull LayoutHomePosterBinding layoutPoster, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond, @NonNull ImageView icTimeAdd, @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout, @NonNull RecyclerView rvModule, @NonNull LayoutHomeTitleBinding layoutTitle) {
        this.rootView = rootView;
        this.layoutPoster = layoutPoster;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
        this.icTimeAdd = icTimeAdd;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.rvModule = rvModule;
        this.layoutTitle = layoutTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCloudGameMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCloudGameMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching happens separately through
        // addView so that bind still gets the inflated root.
        View root = inflater.inflate(R.layout.fragment_cloud_game_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCloudGameMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutPoster;
            // The include is located as a plain View because its wrapper binding is built from it
            // next; a null here is reported just like a missing direct child.
            View layoutPosterView = ViewBindings.findChildViewById(rootView, id);
            if (layoutPosterView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it raises
            // surfaces before later ids in this method are checked.
            LayoutHomePosterBinding layoutPoster = LayoutHomePosterBinding.bind(layoutPosterView);

            id = R.id.tvHour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tvMinute;
            TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute == null) {
                break missingId;
            }

            id = R.id.tvSecond;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.icTimeAdd;
            ImageView icTimeAdd = ViewBindings.findChildViewById(rootView, id);
            if (icTimeAdd == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.rvModule;
            RecyclerView rvModule = ViewBindings.findChildViewById(rootView, id);
            if (rvModule == null) {
                break missingId;
            }

            // Checked last, so a missing layoutTitle is reported only when every earlier view was
            // found; if both layoutPoster and layoutTitle are absent, the message names
            // layoutPoster.
            id = R.id.layoutTitle;
            View layoutTitleView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleView == null) {
                break missingId;
            }
            LayoutHomeTitleBinding layoutTitle = LayoutHomeTitleBinding.bind(layoutTitleView);

            // The root must be a FrameLayout for this cast to succeed.
            return new FragmentCloudGameMainBinding((FrameLayout) rootView, layoutPoster, tvHour, tvMinute, tvSecond, icTimeAdd, refreshLayout, stateLayout, rvModule, layoutTitle);
        }
        // id still holds the last lookup attempted, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
