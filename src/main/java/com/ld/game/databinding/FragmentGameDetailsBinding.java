/*
 * Binds fragment_game_details: a NestedScrollView root with one required TextView, found under
 * R.id.tvDetail and stored in b. inflate delegates to bind. bind either returns the binding or
 * throws, naming tvDetail.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;

/**
 * Holds the views of fragment_game_details, looked up by id when it is bound.
 */
public final class FragmentGameDetailsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView b;

    /**
     * Only bind creates instances, after the tvDetail lookup succeeds.
     */
    private FragmentGameDetailsBinding(@NonNull NestedScrollView rootView, @NonNull TextView b) {
        this.rootView = rootView;
        this.b = b;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; addView runs only when attachToParent is true, and parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_game_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvDetail;
            // A null result here is the only failure path, so the error always names tvDetail.
            TextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            // The layout root must be a NestedScrollView for this cast to succeed.
            return new FragmentGameDetailsBinding((NestedScrollView) rootView, b);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
