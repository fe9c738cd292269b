/*
 * Binds the views of the activity_phone_timing_restart layout to final fields, including a list,
 * edit and select-all controls, and an included empty-state layout. Both inflate overloads pass
 * their root to bind. bind resolves eleven plain views and then one more view, which it wraps in
 * LlNoDataBinding, so that field holds a nested binding rather than a view. The first missing id
 * in lookup order aborts construction with an exception naming it.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.databinding.LlNoDataBinding;
import com.ld.phone.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityPhoneTimingRestartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEdit;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final FrameLayout flCreateNewTask;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final RecyclerView rvRestart;

    @NonNull
    public final RTextView tvConfirm;

    @NonNull
    public final RTextView tvDelete;

    @NonNull
    public final RTextView tvEdit;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvUnits;

    /**
     * A nested binding for the included layout; reach that layout's own views through this object,
     * not through this class.
     */
    @NonNull
    public final LlNoDataBinding viewNoData;

    /**
     * Does no lookups; bind is what ensures each argument was found and, for viewNoData, already
     * wrapped in its own binding.
     */
    public ActivityPhoneTimingRestartBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clTopBar,
            @NonNull FrameLayout flCreateNewTask, @NonNull ImageView ivBack,
            @NonNull ImageView ivSelectAll, @NonNull RecyclerView rvRestart,
            @NonNull RTextView tvConfirm, @NonNull RTextView tvDelete, @NonNull RTextView tvEdit,
            @NonNull TextView tvSelectAll, @NonNull TextView tvUnits,
            @NonNull LlNoDataBinding viewNoData) {
        this.rootView = rootView;
        this.clEdit = clEdit;
        this.clTopBar = clTopBar;
        this.flCreateNewTask = flCreateNewTask;
        this.ivBack = ivBack;
        this.ivSelectAll = ivSelectAll;
        this.rvRestart = rvRestart;
        this.tvConfirm = tvConfirm;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvSelectAll = tvSelectAll;
        this.tvUnits = tvUnits;
        this.viewNoData = viewNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneTimingRestartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the root and give it layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneTimingRestartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params here; it is attached below only when
        // asked, so bind always gets the layout root. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_phone_timing_restart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneTimingRestartBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.clEdit;
            ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
            if (clEdit == null) {
                break missingId;
            }

            id = R.id.clTopBar;
            ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.flCreateNewTask;
            FrameLayout flCreateNewTask = ViewBindings.findChildViewById(rootView, id);
            if (flCreateNewTask == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivSelectAll;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            id = R.id.rvRestart;
            RecyclerView rvRestart = ViewBindings.findChildViewById(rootView, id);
            if (rvRestart == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            RTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            RTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvUnits;
            TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
            if (tvUnits == null) {
                break missingId;
            }

            id = R.id.viewNoData;
            // Looked up as a plain View, because only its id is known here; its contents are bound
            // by the call below.
            View viewNoData = ViewBindings.findChildViewById(rootView, id);
            if (viewNoData == null) {
                break missingId;
            }
            // The null check above only proves that a view with this id exists. If this call
            // throws, the exception passes straight out of bind instead of producing the
            // missing-view message below.
            LlNoDataBinding binding_viewNoData = LlNoDataBinding.bind(viewNoData);

            // The cast requires the layout's top element to be a ConstraintLayout; any other type
            // fails with ClassCastException.
            return new ActivityPhoneTimingRestartBinding((ConstraintLayout) rootView, clEdit,
                    clTopBar, flCreateNewTask, ivBack, ivSelectAll, rvRestart, tvConfirm, tvDelete,
                    tvEdit, tvSelectAll, tvUnits, binding_viewNoData);
        }
        // Only reached through a break, with id holding the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
