package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cloudphonesdk.view.LDAvPlayerView;
import com.ld.game.R;

/**
 * Holds the views of activity_cloud_game_control, the play screen; the included loading cover is its
 * own nested binding.
 */
public final class ActivityCloudGameControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText edit;

    @NonNull
    public final FrameLayout gameContainer;

    @NonNull
    public final LayoutCloudGameLoadingBinding loading;

    @NonNull
    public final TextView tvMenu;

    @NonNull
    public final TextView tvPing;

    @NonNull
    public final LDAvPlayerView videoView;

    private ActivityCloudGameControlBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edit,
            @NonNull FrameLayout gameContainer, @NonNull LayoutCloudGameLoadingBinding loading,
            @NonNull TextView tvMenu, @NonNull TextView tvPing, @NonNull LDAvPlayerView videoView) {
        this.rootView = rootView;
        this.edit = edit;
        this.gameContainer = gameContainer;
        this.loading = loading;
        this.tvMenu = tvMenu;
        this.tvPing = tvPing;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudGameControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudGameControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cloud_game_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudGameControlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit;
            EditText edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.gameContainer;
            FrameLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameContainer == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            LayoutCloudGameLoadingBinding binding_loading = LayoutCloudGameLoadingBinding.bind(loading);

            id = R.id.tvMenu;
            TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvMenu == null) {
                break missingId;
            }

            id = R.id.tvPing;
            TextView tvPing = ViewBindings.findChildViewById(rootView, id);
            if (tvPing == null) {
                break missingId;
            }

            id = R.id.videoView;
            LDAvPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new ActivityCloudGameControlBinding((ConstraintLayout) rootView, edit, gameContainer,
                    binding_loading, tvMenu, tvPing, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
