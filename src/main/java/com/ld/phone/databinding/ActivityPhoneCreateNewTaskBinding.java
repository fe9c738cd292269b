/*
 * Binds the views of the activity_phone_create_new_task layout to final typed fields so callers
 * can reach them without doing their own lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by id in a fixed order, and either returns
 * a fully populated instance or throws an exception that names the first id it could not find.
 * Beyond these references, which never change after construction, the instance holds no state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.ld.phone.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every field is assigned once in the constructor, and each one is non-null when the instance
 * comes from bind, because bind checks every lookup before constructing.
 */
public final class ActivityPhoneCreateNewTaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RConstraintLayout clDevices;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final RConstraintLayout clWeek;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final WheelView taskHourWheel;

    @NonNull
    public final WheelView taskMinWheel;

    @NonNull
    public final RTextView tvCancel;

    @NonNull
    public final RTextView tvConfirm;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final FrameLayout wheelSelector;

    /**
     * Does no lookups or checks of its own; bind is the path that guarantees each argument was
     * found in the layout and was non-null.
     */
    public ActivityPhoneCreateNewTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull RConstraintLayout clDevices, @NonNull ConstraintLayout clTopBar,
            @NonNull RConstraintLayout clWeek, @NonNull ImageView ivBack,
            @NonNull WheelView taskHourWheel, @NonNull WheelView taskMinWheel,
            @NonNull RTextView tvCancel, @NonNull RTextView tvConfirm, @NonNull TextView tvDays,
            @NonNull TextView tvNumber, @NonNull TextView tvTips,
            @NonNull FrameLayout wheelSelector) {
        this.rootView = rootView;
        this.clDevices = clDevices;
        this.clTopBar = clTopBar;
        this.clWeek = clWeek;
        this.ivBack = ivBack;
        this.taskHourWheel = taskHourWheel;
        this.taskMinWheel = taskMinWheel;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDays = tvDays;
        this.tvNumber = tvNumber;
        this.tvTips = tvTips;
        this.wheelSelector = wheelSelector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind cast to ConstraintLayout from its argument.
        return rootView;
    }

    @NonNull
    public static ActivityPhoneCreateNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout params from a container and is
        // attached nowhere, so the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneCreateNewTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets LayoutInflater give the root layout params that suit the
        // parent without attaching it. Attaching separately below keeps the returned view as the
        // layout's own root rather than the parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.activity_phone_create_new_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneCreateNewTaskBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.clDevices;
            RConstraintLayout clDevices = ViewBindings.findChildViewById(rootView, id);
            if (clDevices == null) {
                break missingId;
            }

            id = R.id.clTopBar;
            ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.clWeek;
            RConstraintLayout clWeek = ViewBindings.findChildViewById(rootView, id);
            if (clWeek == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.taskHourWheel;
            WheelView taskHourWheel = ViewBindings.findChildViewById(rootView, id);
            if (taskHourWheel == null) {
                break missingId;
            }

            id = R.id.taskMinWheel;
            WheelView taskMinWheel = ViewBindings.findChildViewById(rootView, id);
            if (taskMinWheel == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvDays;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.wheelSelector;
            FrameLayout wheelSelector = ViewBindings.findChildViewById(rootView, id);
            if (wheelSelector == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // would fail here with ClassCastException rather than with the missing-view message.
            return new ActivityPhoneCreateNewTaskBinding((ConstraintLayout) rootView, clDevices,
                    clTopBar, clWeek, ivBack, taskHourWheel, taskMinWheel, tvCancel, tvConfirm,
                    tvDays, tvNumber, tvTips, wheelSelector);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // of the form package:id/entry, such as one ending in id/clTopBar, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
