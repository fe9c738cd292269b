/*
 * Binds layout_home_title, a FrameLayout root whose title bar container, background view, back and
 * search icons and title text become final fields. Inflation goes through inflate and ends in
 * bind, which resolves all five children in declaration order before calling the private
 * constructor. Callers holding an already inflated view can call bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;

/**
 * Holds the views of layout_home_title, looked up by id when it is bound.
 */
public final class LayoutHomeTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout titleBar;

    /**
     * Typed as a plain View, so only generic View methods such as visibility or background apply
     * without a cast.
     */
    @NonNull
    public final View titleBg;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivSearch;

    private LayoutHomeTitleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout titleBar, @NonNull View titleBg, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivSearch) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.titleBg = titleBg;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivSearch = ivSearch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_home_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeTitleBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, when one fails, the message names that id; for
        // example, if titleBar and titleBg resolve but ivBack does not, the exception reports
        // ivBack and the later ids are never searched.
        int id;
        missingId: {
            id = R.id.titleBar;
            FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.titleBg;
            View titleBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBg == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type fails
            // with ClassCastException rather than the missing-view message.
            return new LayoutHomeTitleBinding((FrameLayout) rootView, titleBar, titleBg, ivBack, tvTitle, ivSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
