/*
 * Holds typed references to the views of the activity_cloud_select_files layout: a top bar with a
 * back button, a MagicIndicator and a ViewPager2. inflate builds the view tree and hands it to
 * bind, which looks up each required child by ID and throws as soon as one is absent.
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

public final class ActivityCloudSelectFilesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityCloudSelectFilesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topBar,
            @NonNull ImageView backButton, @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.backButton = backButton;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudSelectFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching and added by hand afterwards, so parent must be
     * non-null whenever attachToParent is true. Passing parent to inflate still gives the root
     * layout params generated from it.
     */
    @NonNull
    public static ActivityCloudSelectFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cloud_select_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and id always holds the one being tried, so leaving the
     * labelled block reports the first missing view: for example, a layout without ivBack yields a
     * message ending in the resource name of ivBack. The root itself must be a ConstraintLayout
     * for the cast to succeed.
     */
    @NonNull
    public static ActivityCloudSelectFilesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clTopBar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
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

            return new ActivityCloudSelectFilesBinding((ConstraintLayout) rootView, topBar, backButton,
                    magicIndicator, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
