/*
 * Binds the view_top_three layout under a ConstraintLayout root. Both inflate overloads inflate
 * the layout and pass its root to bind, which looks up the five children by id and builds the
 * binding through the private constructor. The fields are final and set once, so a binding keeps
 * the views of the tree it was built from. If any of the five ids is absent, or the root is not a
 * ConstraintLayout, bind throws and returns no binding.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of view_top_three, looked up by id when it is bound.
 */
public final class ViewTopThreeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTopThreeBgIcon;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final ImageView ivTopThreeIcon;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final RTextView tvPlay;

    private ViewTopThreeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopThreeBgIcon, @NonNull ImageView ivGameIcon, @NonNull ImageView ivTopThreeIcon, @NonNull TextView tvGameName, @NonNull RTextView tvPlay) {
        this.rootView = rootView;
        this.ivTopThreeBgIcon = ivTopThreeBgIcon;
        this.ivGameIcon = ivGameIcon;
        this.ivTopThreeIcon = ivTopThreeIcon;
        this.tvGameName = tvGameName;
        this.tvPlay = tvPlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTopThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout's own root. Passing true would return the
        // parent, and bind would then search the wrong view. The parent still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.view_top_three, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTopThreeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the search, so a break out of this block leaves id at the
        // first view that was not found. The lookups run in field order, so that is the id the
        // message below names.
        missingId: {
            id = R.id.ivTopThreeBgIcon;
            ImageView ivTopThreeBgIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTopThreeBgIcon == null) {
                break missingId;
            }

            id = R.id.ivGameIcon;
            ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.ivTopThreeIcon;
            ImageView ivTopThreeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTopThreeIcon == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvPlay;
            RTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
            if (tvPlay == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ViewTopThreeBinding((ConstraintLayout) rootView, ivTopThreeBgIcon, ivGameIcon, ivTopThreeIcon, tvGameName, tvPlay);
        }
        // getResourceName turns the int id into its readable resource name, so the message shows a
        // name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
