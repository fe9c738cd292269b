package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.ld.game.R;
import com.ld.game.view.GameDetailBannerView;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of activity_cloud_game_detail, looked up by id when it is bound.
 */
public final class ActivityCloudGameDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StateLayout m;

    @NonNull
    public final NestedScrollView l;

    @NonNull
    public final FrameLayout h;

    @NonNull
    public final ImageView e;

    @NonNull
    public final GameDetailBannerView u;

    @NonNull
    public final ImageView c;

    @NonNull
    public final TextView r;

    @NonNull
    public final TextView s;

    @NonNull
    public final TextView o;

    @NonNull
    public final TextView n;

    @NonNull
    public final TextView p;

    @NonNull
    public final ConstraintLayout b;

    @NonNull
    public final ImageView d;

    @NonNull
    public final TextView t;

    @NonNull
    public final RTextView k;

    private ActivityCloudGameDetailBinding(@NonNull ConstraintLayout rootView, @NonNull StateLayout m, @NonNull NestedScrollView l, @NonNull FrameLayout h, @NonNull ImageView e, @NonNull GameDetailBannerView u, @NonNull ImageView c, @NonNull TextView r, @NonNull TextView s, @NonNull TextView o, @NonNull TextView n, @NonNull TextView p, @NonNull ConstraintLayout b, @NonNull ImageView d, @NonNull TextView t, @NonNull RTextView k) {
        this.rootView = rootView;
        this.m = m;
        this.l = l;
        this.h = h;
        this.e = e;
        this.u = u;
        this.c = c;
        this.r = r;
        this.s = s;
        this.o = o;
        this.n = n;
        this.p = p;
        this.b = b;
        this.d = d;
        this.t = t;
        this.k = k;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cloud_game_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudGameDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.stateLayout;
            StateLayout m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.flHeader;
            FrameLayout h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.bannerView;
            GameDetailBannerView u = ViewBindings.findChildViewById(rootView, id);
            if (u == null) {
                break missingId;
            }

            id = R.id.ivGameIcon;
            ImageView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView r = ViewBindings.findChildViewById(rootView, id);
            if (r == null) {
                break missingId;
            }

            id = R.id.tvRating;
            TextView s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }

            id = R.id.tvDownloads;
            TextView o = ViewBindings.findChildViewById(rootView, id);
            if (o == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }

            id = R.id.tvIntroduction;
            TextView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            id = R.id.clTopBar;
            ConstraintLayout b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.ivTopBack;
            ImageView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.tvTopName;
            TextView t = ViewBindings.findChildViewById(rootView, id);
            if (t == null) {
                break missingId;
            }

            id = R.id.tvPlay;
            RTextView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            return new ActivityCloudGameDetailBinding((ConstraintLayout) rootView, m, l, h, e, u, c, r, s, o, n, p, b, d, t, k);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
