/*
 * Binds item_operation, a FrameLayout root with two FrameLayout containers and one TextView for
 * each, named for a selected and an unselected state. The inflate overloads create the tree and
 * delegate to bind. bind finds the four views in order and returns a binding only when all are
 * found, otherwise throwing with the first missing id. The binding only holds references and
 * changes no visibility or text itself.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;

/**
 * Holds the views of item_operation, looked up by id when it is bound.
 */
public final class ItemOperationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Paired with tvNameSelected, as flUnselected is paired with tvNameUnselected. The constructor
     * takes them interleaved: container, text, container, text.
     */
    @NonNull
    public final FrameLayout flSelected;

    @NonNull
    public final TextView tvNameSelected;

    @NonNull
    public final FrameLayout flUnselected;

    @NonNull
    public final TextView tvNameUnselected;

    private ItemOperationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSelected, @NonNull TextView tvNameSelected, @NonNull FrameLayout flUnselected, @NonNull TextView tvNameUnselected) {
        this.rootView = rootView;
        this.flSelected = flSelected;
        this.tvNameSelected = tvNameSelected;
        this.flUnselected = flUnselected;
        this.tvNameUnselected = tvNameUnselected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_operation, parent, false);
        // parent has to be non-null here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOperationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Before each search, id is set to the id being looked up, so on a break it names that
            // view. If flUnselected is missing, tvNameUnselected is never searched and the message
            // names flUnselected.
            id = R.id.flSelected;
            FrameLayout flSelected = ViewBindings.findChildViewById(rootView, id);
            if (flSelected == null) {
                break missingId;
            }

            id = R.id.tvNameSelected;
            TextView tvNameSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSelected == null) {
                break missingId;
            }

            id = R.id.flUnselected;
            FrameLayout flUnselected = ViewBindings.findChildViewById(rootView, id);
            if (flUnselected == null) {
                break missingId;
            }

            id = R.id.tvNameUnselected;
            TextView tvNameUnselected = ViewBindings.findChildViewById(rootView, id);
            if (tvNameUnselected == null) {
                break missingId;
            }

            // The two FrameLayouts and the two TextViews share types pairwise, so swapping
            // same-typed arguments compiles but binds the wrong view; the root cast needs a
            // FrameLayout root.
            return new ItemOperationBinding((FrameLayout) rootView, flSelected, tvNameSelected, flUnselected, tvNameUnselected);
        }
        // Only reachable through a break from the labelled block; getResourceName gives the
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
