/*
 * Binds item_recommend_banner, a FrameLayout root with seven views found by id and kept in fields
 * named c, b, d, f, e, h and g. Both inflate overloads end in bind, which maps each id to one of
 * those fields. It returns a binding only when all seven views exist and otherwise throws, naming
 * the first missing id.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of item_recommend_banner, looked up by id when it is bound.
 */
public final class ItemRecommendBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Field names differ from the ids: c comes from ivBanner, b from llGame, d from ivGameIcon, f
     * from tvGameName, e from tvCategory, h from tvStar and g from tv_play_now, all mapped in
     * bind.
     */
    @NonNull
    public final ImageView c;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final ImageView d;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView h;

    @NonNull
    public final RTextView g;

    private ItemRecommendBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView c, @NonNull LinearLayout b, @NonNull ImageView d, @NonNull TextView f, @NonNull TextView e, @NonNull TextView h, @NonNull RTextView g) {
        this.rootView = rootView;
        this.c = c;
        this.b = b;
        this.d = d;
        this.f = f;
        this.e = e;
        this.h = h;
        this.g = g;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommend_banner, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow the order c, b, d, f, e, h, g. A break leaves id on the failed
            // lookup, so with llGame missing the message names llGame and nothing after it is
            // searched.
            id = R.id.ivBanner;
            ImageView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.llGame;
            LinearLayout b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.ivGameIcon;
            ImageView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.tvStar;
            TextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            // The lookup is typed to RTextView, so the view under tv_play_now must be one, or the
            // assignment throws ClassCastException.
            id = R.id.tv_play_now;
            RTextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            // The constructor's parameters follow the order of the lookups: c, b, d, f, e, h, g.
            // f, e and h are all TextViews, so swapping any of them compiles but binds the wrong
            // view. The root must be a FrameLayout for the cast.
            return new ItemRecommendBannerBinding((FrameLayout) rootView, c, b, d, f, e, h, g);
        }
        // Reached only through a break; converts the id left in id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
