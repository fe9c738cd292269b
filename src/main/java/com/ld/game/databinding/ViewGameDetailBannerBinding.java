/*
 * Holds the banner block of the game detail screen: a ViewPager2, a RecyclerView and two plain
 * views, viewBlur and viewImgBlur, under a FrameLayout root. inflate turns the layout into views
 * and always passes the result to bind, which fetches the four children in turn and builds the
 * binding only when none is absent. This class sets no adapters; it only hands the views out.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ld.game.R;

/**
 * Holds the views of view_game_detail_banner, looked up by id when it is bound.
 */
public final class ViewGameDetailBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * viewBlur and viewImgBlur are declared as generic View, so callers get only View methods on
     * them.
     */
    @NonNull
    public final View viewBlur;

    @NonNull
    public final View viewImgBlur;

    @NonNull
    public final RecyclerView rcyImg;

    private ViewGameDetailBannerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager, @NonNull View viewBlur, @NonNull View viewImgBlur, @NonNull RecyclerView rcyImg) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.viewBlur = viewBlur;
        this.viewImgBlur = viewImgBlur;
        this.rcyImg = rcyImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGameDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGameDetailBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag keeps the inflater from attaching; attachment, when requested, is the
        // addView call below and requires a non-null parent.
        View root = inflater.inflate(R.layout.view_game_detail_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGameDetailBannerBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: every failed lookup breaks out to the code after it, where the current
        // id becomes the exception message; for example, a missing rcyImg gives a message ending
        // in id/rcyImg.
        missingId: {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewBlur;
            View viewBlur = ViewBindings.findChildViewById(rootView, id);
            if (viewBlur == null) {
                break missingId;
            }

            id = R.id.viewImgBlur;
            View viewImgBlur = ViewBindings.findChildViewById(rootView, id);
            if (viewImgBlur == null) {
                break missingId;
            }

            id = R.id.rcyImg;
            RecyclerView rcyImg = ViewBindings.findChildViewById(rootView, id);
            if (rcyImg == null) {
                break missingId;
            }

            return new ViewGameDetailBannerBinding((FrameLayout) rootView, viewPager, viewBlur, viewImgBlur, rcyImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
