/*
 * Builds the play screen's loading cover from layout_cloud_game_loading and hands out its cover
 * image, icon, progress text and retry button. The only factory is the three-argument inflate,
 * which inflates, optionally attaches to parent and then calls bind; bind can also wrap a view
 * inflated elsewhere. Lookups run in a fixed order and stop at the first absent id.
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
 * Holds the views of layout_cloud_game_loading, the play screen's loading cover; loadingRoot is the
 * root itself.
 */
public final class LayoutCloudGameLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final FrameLayout loadingRoot;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView retryButton;

    private LayoutCloudGameLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverImage,
            @NonNull ImageView gameIcon, @NonNull FrameLayout loadingRoot, @NonNull TextView progressText,
            @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.gameIcon = gameIcon;
        this.loadingRoot = loadingRoot;
        this.progressText = progressText;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloudGameLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets inflation create layout params for the root, while the false flag
        // leaves attaching to the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_cloud_game_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloudGameLoadingBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched, so after a break the message below names exactly
        // the missing view; for example, a layout without retryButton fails with a name ending in
        // id/retryButton.
        int id;
        missingId: {
            id = R.id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.gameIcon;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            // Taken by casting rather than by lookup, because findChildViewById searches only the
            // descendants of rootView and would not find the root's own id; a root that is not a
            // FrameLayout throws ClassCastException here.
            FrameLayout loadingRoot = (FrameLayout) rootView;

            id = R.id.progressText;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.retryButton;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new LayoutCloudGameLoadingBinding((FrameLayout) rootView, coverImage, gameIcon, loadingRoot,
                    progressText, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
