/*
 * Holds typed references to the views of the activity_cloud_upload layout: a top bar with back,
 * delete and upload buttons, a storage panel with a progress bar and texts, a MagicIndicator and a
 * ViewPager2. inflate creates the view tree and passes it to bind. bind resolves all twelve
 * required children by ID before building the binding, so a caller gets either every reference
 * non-null or an exception naming the first missing view.
 */
package com.ld.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phone.R;
import com.ruffian.library.widget.RConstraintLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCloudUploadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView alreadyUseText;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as the ruffian RConstraintLayout, so if clStorage is a different view type, bind fails
     * with ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final RConstraintLayout storageLayout;

    @NonNull
    public final TextView storageText;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final ImageView uploadButton;

    @NonNull
    public final TextView uploadText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * bind passes its locals in this same order; several ImageView and TextView parameters sit
     * side by side, so a swapped argument would still compile and bind the wrong view.
     */
    public ActivityCloudUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull RConstraintLayout storageLayout, @NonNull ConstraintLayout topBar,
            @NonNull ImageView backButton, @NonNull ImageView deleteButton,
            @NonNull ImageView uploadButton, @NonNull MagicIndicator magicIndicator,
            @NonNull ProgressBar progressBar, @NonNull TextView alreadyUseText,
            @NonNull TextView percentText, @NonNull TextView storageText,
            @NonNull TextView uploadText, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.storageLayout = storageLayout;
        this.topBar = topBar;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.uploadButton = uploadButton;
        this.magicIndicator = magicIndicator;
        this.progressBar = progressBar;
        this.alreadyUseText = alreadyUseText;
        this.percentText = percentText;
        this.storageText = storageText;
        this.uploadText = uploadText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root to parent only when asked; with attachToParent
     * true, a null parent fails on addView. When a parent is given, it still supplies the root's
     * layout params.
     */
    @NonNull
    public static ActivityCloudUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cloud_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its ID in id before searching, and a null result breaks out of the
     * labelled block. The code after the block turns that last ID into its resource name, of the
     * form package:id/name, for the NullPointerException message. Example: if tvPercent is absent,
     * clStorage through tvAlreadyUse have been found, id holds R.id.tvPercent, and the message
     * names tvPercent.
     */
    @NonNull
    public static ActivityCloudUploadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clStorage;
            RConstraintLayout storageLayout = ViewBindings.findChildViewById(rootView, id);
            if (storageLayout == null) {
                break missingId;
            }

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

            id = R.id.ivDelete;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.ivUpload;
            ImageView uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            // The layout ID is progress while the field is progressBar; IDs and field names differ
            // throughout, so match them by ID when editing the layout.
            id = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvAlreadyUse;
            TextView alreadyUseText = ViewBindings.findChildViewById(rootView, id);
            if (alreadyUseText == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextView percentText = ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            id = R.id.tvStorage;
            TextView storageText = ViewBindings.findChildViewById(rootView, id);
            if (storageText == null) {
                break missingId;
            }

            id = R.id.tvUpload;
            TextView uploadText = ViewBindings.findChildViewById(rootView, id);
            if (uploadText == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so a layout whose root is another view type
            // throws ClassCastException here even when every child was found.
            return new ActivityCloudUploadBinding((ConstraintLayout) rootView, storageLayout, topBar,
                    backButton, deleteButton, uploadButton, magicIndicator, progressBar, alreadyUseText,
                    percentText, storageText, uploadText, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
