/*
 * Binds view_game_detail_info, a LinearLayout root with eighteen required descendants: image
 * views, text views, nested LinearLayouts, plain Views and one TagFlexBoxView. inflate inflates
 * the layout and passes the root to bind, which looks the eighteen ids up one after another and
 * fails on the first one absent, so a partly filled binding is never created. The public fields
 * have single-letter names that differ from their ids, so the mapping from field to view can only
 * be read from bind.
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

import com.ld.common.ui.view.TagFlexBoxView;
import com.ld.game.R;

/**
 * Holds the views of view_game_detail_info, looked up by id when it is bound.
 */
public final class ViewGameDetailInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field below gets the view bind finds under one id: c ivGameIcon, v tvGameName, w
     * tvDeveloper, i llInfo, h llFollow, d ivFollow, s tvFollow, r tvFollowers, C spaceFollow, g
     * llPopular, u tvRating, D spaceVersion, k llUpdate, p tvUpdate, E spaceCategory, l
     * llCategory, t tvCategory, o tagView.
     */
    @NonNull
    public final ImageView c;

    @NonNull
    public final TextView v;

    @NonNull
    public final TextView w;

    @NonNull
    public final LinearLayout i;

    @NonNull
    public final LinearLayout h;

    @NonNull
    public final ImageView d;

    @NonNull
    public final TextView s;

    @NonNull
    public final TextView r;

    /**
     * C, D and E are typed as plain View, so only View methods apply without a cast; Java names
     * are case-sensitive, so C and c, and D and d, are distinct fields of different types.
     */
    @NonNull
    public final View C;

    @NonNull
    public final LinearLayout g;

    @NonNull
    public final TextView u;

    @NonNull
    public final View D;

    @NonNull
    public final LinearLayout k;

    @NonNull
    public final TextView p;

    @NonNull
    public final View E;

    @NonNull
    public final LinearLayout l;

    @NonNull
    public final TextView t;

    /**
     * findChildViewById is generic, so each assignment in bind casts to the declared type; a
     * layout whose tagView is not a TagFlexBoxView fails there with ClassCastException, not with
     * the missing-view message.
     */
    @NonNull
    public final TagFlexBoxView o;

    /**
     * Parameters come in the same order in which bind looks the ids up; swapping two of the same
     * type, such as v and w, would still compile but would bind the wrong views.
     */
    private ViewGameDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull TextView v, @NonNull TextView w, @NonNull LinearLayout i, @NonNull LinearLayout h, @NonNull ImageView d, @NonNull TextView s, @NonNull TextView r, @NonNull View C, @NonNull LinearLayout g, @NonNull TextView u, @NonNull View D, @NonNull LinearLayout k, @NonNull TextView p, @NonNull View E, @NonNull LinearLayout l, @NonNull TextView t, @NonNull TagFlexBoxView o) {
        this.rootView = rootView;
        this.c = c;
        this.v = v;
        this.w = w;
        this.i = i;
        this.h = h;
        this.d = d;
        this.s = s;
        this.r = r;
        this.C = C;
        this.g = g;
        this.u = u;
        this.D = D;
        this.k = k;
        this.p = p;
        this.E = E;
        this.l = l;
        this.t = t;
        this.o = o;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGameDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGameDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new root rather than parent;
        // attaching, when requested, happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_game_detail_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGameDetailInfoBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, and after a break the throw reports that id; for
        // example, if the first fifteen resolve but llCategory is absent, the message ends in
        // id/llCategory and tvCategory and tagView are never looked up.
        int id;
        missingId: {
            id = R.id.ivGameIcon;
            ImageView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            id = R.id.tvDeveloper;
            TextView w = ViewBindings.findChildViewById(rootView, id);
            if (w == null) {
                break missingId;
            }

            id = R.id.llInfo;
            LinearLayout i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            id = R.id.llFollow;
            LinearLayout h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.ivFollow;
            ImageView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }

            id = R.id.tvFollowers;
            TextView r = ViewBindings.findChildViewById(rootView, id);
            if (r == null) {
                break missingId;
            }

            id = R.id.spaceFollow;
            View C = ViewBindings.findChildViewById(rootView, id);
            if (C == null) {
                break missingId;
            }

            id = R.id.llPopular;
            LinearLayout g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.tvRating;
            TextView u = ViewBindings.findChildViewById(rootView, id);
            if (u == null) {
                break missingId;
            }

            id = R.id.spaceVersion;
            View D = ViewBindings.findChildViewById(rootView, id);
            if (D == null) {
                break missingId;
            }

            id = R.id.llUpdate;
            LinearLayout k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.tvUpdate;
            TextView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            id = R.id.spaceCategory;
            View E = ViewBindings.findChildViewById(rootView, id);
            if (E == null) {
                break missingId;
            }

            id = R.id.llCategory;
            LinearLayout l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView t = ViewBindings.findChildViewById(rootView, id);
            if (t == null) {
                break missingId;
            }

            id = R.id.tagView;
            TagFlexBoxView o = ViewBindings.findChildViewById(rootView, id);
            if (o == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed; the cast requires the layout's root
            // to be a LinearLayout.
            return new ViewGameDetailInfoBinding((LinearLayout) rootView, c, v, w, i, h, d, s, r, C, g, u, D, k, p, E, l, t, o);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
