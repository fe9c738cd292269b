/*
 * Binds item_operation_portrait, a ConstraintLayout root with two ImageViews around one TextView,
 * with ids ivSelect1, tvName and ivSelect2. inflate creates the tree and passes it to bind, which
 * finds the three views in that order. It returns a binding holding them, or throws naming the
 * first id not found.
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

/**
 * Holds the views of item_operation_portrait, looked up by id when it is bound.
 */
public final class ItemOperationPortraitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ivSelect1 and ivSelect2 share one type and sit on either side of tvName in the constructor.
     * Their argument order must match the field order, or the two images are bound to the wrong
     * fields without any error.
     */
    @NonNull
    public final ImageView ivSelect1;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivSelect2;

    private ItemOperationPortraitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect1, @NonNull TextView tvName, @NonNull ImageView ivSelect2) {
        this.rootView = rootView;
        this.ivSelect1 = ivSelect1;
        this.tvName = tvName;
        this.ivSelect2 = ivSelect2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOperationPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOperationPortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_operation_portrait, parent, false);
        // Attaching calls addView on parent, so parent must not be null when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOperationPortraitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A break leaves id at the lookup that failed. With ivSelect2 absent, the first two
            // lookups succeed and the message names ivSelect2.
            id = R.id.ivSelect1;
            ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect1 == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.ivSelect2;
            ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect2 == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a ConstraintLayout.
            return new ItemOperationPortraitBinding((ConstraintLayout) rootView, ivSelect1, tvName, ivSelect2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
