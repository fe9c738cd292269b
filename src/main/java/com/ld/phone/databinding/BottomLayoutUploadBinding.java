/*
 * Binds the views of the bottom_layout_upload layout, whose root is a CardView, to final fields
 * for a delete control, a select-all control and a count label. Both inflate overloads send their
 * root to bind. bind looks up the six required children in order and either builds the holder or
 * throws, naming the first id that is absent.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.phone.R;
import com.ruffian.library.widget.RLinearLayout;

public final class BottomLayoutUploadBinding implements ViewBinding {
    /**
     * The root is a CardView rather than a ConstraintLayout, so both getRoot and the cast in bind
     * use CardView.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final RLinearLayout llDelete;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSelectAll;

    /**
     * Assigns the given references unchecked; bind is the path that verifies them.
     */
    public BottomLayoutUploadBinding(@NonNull CardView rootView, @NonNull ImageView ivDelete,
            @NonNull ImageView ivSelectAll, @NonNull RLinearLayout llDelete,
            @NonNull TextView tvCount, @NonNull TextView tvDelete, @NonNull TextView tvSelectAll) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivSelectAll = ivSelectAll;
        this.llDelete = llDelete;
        this.tvCount = tvCount;
        this.tvDelete = tvDelete;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomLayoutUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the returned root is unattached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomLayoutUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root suitable layout params and
        // keeps the layout's own root as the view passed to bind. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_layout_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomLayoutUploadBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivSelectAll;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            id = R.id.llDelete;
            RLinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            // If the layout's top element is not a CardView, this cast throws ClassCastException
            // instead of the missing-view message.
            return new BottomLayoutUploadBinding((CardView) rootView, ivDelete, ivSelectAll,
                    llDelete, tvCount, tvDelete, tvSelectAll);
        }
        // Reached only by a break; the resource name of id identifies the missing view in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
