/*
 * Binds the game center's empty-state layout. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the image and text children by ID and wraps all three views in a
 * holder with final fields. The lookup fails fast with a NullPointerException that names the first
 * ID it could not find.
 */
package com.ld.tool.databinding;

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

import com.ld.tool.R;

public final class ViewGameCenterEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyContent;

    public ViewGameCenterEmptyBinding(@NonNull LinearLayout root,
                                      @NonNull ImageView emptyImage,
                                      @NonNull TextView emptyContent) {
        this.root = root;
        this.emptyImage = emptyImage;
        this.emptyContent = emptyContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewGameCenterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGameCenterEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // This always inflates with attachToParent false, so the parent only supplies layout
        // params. Attaching is done on the next line, so the view passed to bind is the layout's
        // own root rather than the parent.
        View root = inflater.inflate(R.layout.view_game_center_empty, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewGameCenterEmptyBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the exception names the ID that was being
        // searched for. For example, if the image is found but the text is not, the message names
        // R.id.tvEmptyContent.
        int id = R.id.ivEmptyImg;
        ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
        if (emptyImage != null) {
            id = R.id.tvEmptyContent;
            TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyContent != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root type throws
                // ClassCastException here.
                return new ViewGameCenterEmptyBinding((LinearLayout) rootView, emptyImage, emptyContent);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
