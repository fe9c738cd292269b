/*
 * Binds the twelve views of dialog_game_operation, rooted at a LinearLayout, to typed final
 * fields. Both inflate overloads end in bind, which finds the views in a fixed order and throws
 * NullPointerException naming the first missing id, so a returned binding never has a null field.
 * DialogGameOperationLandscapeBinding holds a parallel set of views, but some of its fields have
 * different names and the two classes share no type beyond ViewBinding. Code that serves both must
 * therefore reach each class's fields separately.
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
 * Holds the views of dialog_game_operation, looked up by id when it is bound.
 */
public final class DialogGameOperationBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPing;

    @NonNull
    public final TextView tvPing;

    @NonNull
    public final ImageView ivPacketLoss;

    @NonNull
    public final TextView tvPacketLoss;

    @NonNull
    public final TextView tvBrightness;

    /**
     * The btn fields are TextViews, so TextView methods such as setText apply to them directly.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnRestart;

    @NonNull
    public final TextView btnExit;

    @NonNull
    public final TextView btnLink;

    /**
     * This class only finds the RecyclerView and sets no adapter on it.
     */
    @NonNull
    public final RecyclerView rvMenu;

    /**
     * Only bind calls this, after checking every argument for null.
     */
    private DialogGameOperationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceId, @NonNull ImageView ivClose, @NonNull ImageView ivPing, @NonNull TextView tvPing, @NonNull ImageView ivPacketLoss, @NonNull TextView tvPacketLoss, @NonNull TextView tvBrightness, @NonNull TextView btnBack, @NonNull TextView btnRestart, @NonNull TextView btnExit, @NonNull TextView btnLink, @NonNull RecyclerView rvMenu) {
        this.rootView = rootView;
        this.tvDeviceId = tvDeviceId;
        this.ivClose = ivClose;
        this.ivPing = ivPing;
        this.tvPing = tvPing;
        this.ivPacketLoss = ivPacketLoss;
        this.tvPacketLoss = tvPacketLoss;
        this.tvBrightness = tvBrightness;
        this.btnBack = btnBack;
        this.btnRestart = btnRestart;
        this.btnExit = btnExit;
        this.btnLink = btnLink;
        this.rvMenu = rvMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false so the layout root is returned; whether the view is
        // attached is decided by the flag below.
        View root = inflater.inflate(R.layout.dialog_game_operation, parent, false);
        // Needs a non-null parent when true; the add happens before bind, so a bind failure leaves
        // the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGameOperationBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, the break leaves id set to that view's id. For example, with
        // only tvPing absent, tvDeviceId, ivClose and ivPing are found, the fourth lookup breaks,
        // and the message names tvPing.
        missingId: {
            id = R.id.tvDeviceId;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivPing;
            // As with every lookup here, findChildViewById checks only descendants of the root and
            // returns null on no match, which sends control to the throw below.
            ImageView ivPing = ViewBindings.findChildViewById(rootView, id);
            if (ivPing == null) {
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

            id = R.id.btnLink;
            TextView btnLink = ViewBindings.findChildViewById(rootView, id);
            if (btnLink == null) {
                break missingId;
            }

            id = R.id.rvMenu;
            RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvMenu == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and otherwise throws
            // ClassCastException.
            return new DialogGameOperationBinding((LinearLayout) rootView, tvDeviceId, ivClose, ivPing, tvPing, ivPacketLoss, tvPacketLoss, tvBrightness, btnBack, btnRestart, btnExit, btnLink, rvMenu);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
