/*
 * Binds the twelve views of dialog_game_operation_landscape, rooted at a LinearLayout, to typed
 * final fields. inflate builds the tree, and bind resolves the ids in order and throws on the
 * first one missing. Only a full set reaches the private constructor, so no field of a returned
 * binding is null. The fields run parallel to DialogGameOperationBinding, but btnClose,
 * ivNetworkSignal and btnOpenUrl stand where that class has ivClose, ivPing and btnLink. Handling
 * code shared by both classes therefore cannot use one field name for both.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;

/**
 * Holds the views of dialog_game_operation_landscape, looked up by id when it is bound.
 */
public final class DialogGameOperationLandscapeBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDeviceId;

    /**
     * An ImageView despite the btn prefix, unlike the btn fields below, which are TextViews.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView ivNetworkSignal;

    @NonNull
    public final TextView tvPing;

    @NonNull
    public final ImageView ivPacketLoss;

    @NonNull
    public final TextView tvPacketLoss;

    @NonNull
    public final TextView tvBrightness;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnRestart;

    @NonNull
    public final TextView btnExit;

    @NonNull
    public final TextView btnOpenUrl;

    /**
     * This class only finds the RecyclerView and sets no adapter on it.
     */
    @NonNull
    public final RecyclerView rvMenu;

    /**
     * Only bind calls this, after checking every argument for null.
     */
    private DialogGameOperationLandscapeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceId, @NonNull ImageView btnClose, @NonNull ImageView ivNetworkSignal, @NonNull TextView tvPing, @NonNull ImageView ivPacketLoss, @NonNull TextView tvPacketLoss, @NonNull TextView tvBrightness, @NonNull TextView btnBack, @NonNull TextView btnRestart, @NonNull TextView btnExit, @NonNull TextView btnOpenUrl, @NonNull RecyclerView rvMenu) {
        this.rootView = rootView;
        this.tvDeviceId = tvDeviceId;
        this.btnClose = btnClose;
        this.ivNetworkSignal = ivNetworkSignal;
        this.tvPing = tvPing;
        this.ivPacketLoss = ivPacketLoss;
        this.tvPacketLoss = tvPacketLoss;
        this.tvBrightness = tvBrightness;
        this.btnBack = btnBack;
        this.btnRestart = btnRestart;
        this.btnExit = btnExit;
        this.btnOpenUrl = btnOpenUrl;
        this.rvMenu = rvMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameOperationLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameOperationLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false so the layout root comes back; a parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_game_operation_landscape, parent, false);
        // Requires a non-null parent when true; the add happens before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGameOperationLandscapeBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so the failure message names the view that broke
        // out.
        int id;
        // The block ends in a return, so control reaches the code after it only through a break.
        // For example, if btnOpenUrl is absent, the first ten lookups succeed, the eleventh breaks
        // with id set to R.id.btnOpenUrl, and rvMenu is never searched.
        missingId: {
            id = R.id.tvDeviceId;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.ivNetworkSignal;
            // The generic lookup casts at this assignment, so this id on a non-ImageView in the
            // layout throws ClassCastException instead of returning null.
            ImageView ivNetworkSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivNetworkSignal == null) {
                break missingId;
            }

            id = R.id.tvPing;
            TextView tvPing = ViewBindings.findChildViewById(rootView, id);
            if (tvPing == null) {
                break missingId;
            }

            id = R.id.ivPacketLoss;
            ImageView ivPacketLoss = ViewBindings.findChildViewById(rootView, id);
            if (ivPacketLoss == null) {
                break missingId;
            }

            id = R.id.tvPacketLoss;
            TextView tvPacketLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvPacketLoss == null) {
                break missingId;
            }

            id = R.id.tvBrightness;
            TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
            if (tvBrightness == null) {
                break missingId;
            }

            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnRestart;
            TextView btnRestart = ViewBindings.findChildViewById(rootView, id);
            if (btnRestart == null) {
                break missingId;
            }

            id = R.id.btnExit;
            TextView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btnOpenUrl;
            TextView btnOpenUrl = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenUrl == null) {
                break missingId;
            }

            id = R.id.rvMenu;
            RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvMenu == null) {
                break missingId;
            }

            // Reached only with all twelve views found; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new DialogGameOperationLandscapeBinding((LinearLayout) rootView, tvDeviceId, btnClose, ivNetworkSignal, tvPing, ivPacketLoss, tvPacketLoss, tvBrightness, btnBack, btnRestart, btnExit, btnOpenUrl, rvMenu);
        }
        // Turns the failing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
