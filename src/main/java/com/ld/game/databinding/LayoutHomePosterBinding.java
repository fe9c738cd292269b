/*
 * Wraps layout_home_poster, whose FrameLayout root holds two image views, posterLeft and
 * posterRight. Either inflate overload inflates the layout and defers to bind, which looks up both
 * images and only then builds the binding, so either both fields are set or an exception is
 * thrown.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;

/**
 * Holds the views of layout_home_poster, looked up by id when it is bound.
 */
public final class LayoutHomePosterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView posterLeft;

    @NonNull
    public final ImageView posterRight;

    private LayoutHomePosterBinding(@NonNull FrameLayout rootView, @NonNull ImageView posterLeft, @NonNull ImageView posterRight) {
        this.rootView = rootView;
        this.posterLeft = posterLeft;
        this.posterRight = posterRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomePosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomePosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent here only supplies layout params; attaching happens separately below and
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_home_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomePosterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.posterLeft;
            ImageView posterLeft = ViewBindings.findChildViewById(rootView, id);
            if (posterLeft == null) {
                break missingId;
            }

            id = R.id.posterRight;
            ImageView posterRight = ViewBindings.findChildViewById(rootView, id);
            if (posterRight == null) {
                break missingId;
            }

            return new LayoutHomePosterBinding((FrameLayout) rootView, posterLeft, posterRight);
        }
        // Reached only by a break out of the labeled block, while id still holds the lookup that
        // returned null; getResourceName turns it into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
