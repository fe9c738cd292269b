/*
 * Binds the views of the activity_phone_push_files layout, among them a top bar with a back image,
 * an indicator and a pager, to final fields. Both inflate overloads hand their new root to bind.
 * bind resolves the four required children in order and either constructs the holder or throws,
 * naming the first id it could not find.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phone.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPhonePushFilesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the given views without any check; only bind verifies that they exist.
     */
    public ActivityPhonePushFilesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTopBar, @NonNull ImageView ivBack,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clTopBar = clTopBar;
        this.ivBack = ivBack;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhonePushFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhonePushFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but not attaching lets the parent shape the root's layout params, while
        // bind still receives the layout's own root. If attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.activity_phone_push_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhonePushFilesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.clTopBar;
            ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout would throw ClassCastException here instead of
            // the missing-view message.
            return new ActivityPhonePushFilesBinding((ConstraintLayout) rootView, clTopBar, ivBack,
                    magicIndicator, viewPager);
        }
        // Only a break reaches this point, and id then names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
