/*
 * Holds typed references to the views of the activity_arcade_manager layout, so callers reach them
 * without repeated lookups. inflate and inflateAttach build the view tree and pass it to bind.
 * bind looks up eleven views by id under the root and wraps them, with the root, in one instance
 * whose fields never change. If any id is absent, bind throws instead, naming that id. The root
 * must itself be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityArcadeManagerBinding implements ViewBinding {
    /**
     * The layout root, also returned by getRoot; bind obtains it by casting the view it receives
     * rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout topBarLayout;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ImageView selectAllView;

    @NonNull
    public final LinearLayout downloadLayout;

    /**
     * Filled from R.id.rvArcadeManage. Field names differ from layout ids throughout, so check
     * bind to see which id fills each field before renaming anything in the layout.
     */
    @NonNull
    public final RecyclerView manageList;

    @NonNull
    public final TextView allText;

    @NonNull
    public final RTextView deleteText;

    @NonNull
    public final RTextView manageText;

    @NonNull
    public final TextView selectText;

    @NonNull
    public final TextView storageText;

    /**
     * Stores each argument as given with no checks of its own; only the path through bind
     * guarantees that none is null. Arguments must follow bind's order.
     */
    public ActivityArcadeManagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull ConstraintLayout topBarLayout, @NonNull ImageView backView,
            @NonNull ImageView selectAllView, @NonNull LinearLayout downloadLayout,
            @NonNull RecyclerView manageList, @NonNull TextView allText, @NonNull RTextView deleteText,
            @NonNull RTextView manageText, @NonNull TextView selectText, @NonNull TextView storageText) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.topBarLayout = topBarLayout;
        this.backView = backView;
        this.selectAllView = selectAllView;
        this.downloadLayout = downloadLayout;
        this.manageList = manageList;
        this.allText = allText;
        this.deleteText = deleteText;
        this.manageText = manageText;
        this.selectText = selectText;
        this.storageText = storageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityArcadeManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityArcadeManagerBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
        // rather than the parent. Attaching is then done by hand, which needs a non-null parent
        // whenever attachToRoot is true.
        View root = inflater.inflate(R.layout.activity_arcade_manager, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArcadeManagerBinding bind(@NonNull View root) {
        int id;
        // Each step assigns id before its lookup, so a break leaves id holding the first view not
        // found. For example, if clBottom is found but clTopBar is not, the message names clTopBar
        // and the nine later ids are never searched.
        missingId: {
            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(root, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.clTopBar;
            ConstraintLayout clTopBar = ViewBindings.findChildViewById(root, id);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(root, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivSelectAll;
            ImageView ivSelectAll = ViewBindings.findChildViewById(root, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            id = R.id.llDownload;
            LinearLayout llDownload = ViewBindings.findChildViewById(root, id);
            if (llDownload == null) {
                break missingId;
            }

            id = R.id.rvArcadeManage;
            RecyclerView rvArcadeManage = ViewBindings.findChildViewById(root, id);
            if (rvArcadeManage == null) {
                break missingId;
            }

            id = R.id.tvAll;
            TextView tvAll = ViewBindings.findChildViewById(root, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            RTextView tvDelete = ViewBindings.findChildViewById(root, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvManage;
            RTextView tvManage = ViewBindings.findChildViewById(root, id);
            if (tvManage == null) {
                break missingId;
            }

            id = R.id.tvSelect;
            TextView tvSelect = ViewBindings.findChildViewById(root, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = R.id.tvStorage;
            TextView tvStorage = ViewBindings.findChildViewById(root, id);
            if (tvStorage == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here instead of the missing-view error.
            return new ActivityArcadeManagerBinding((ConstraintLayout) root, clBottom, clTopBar, ivBack,
                    ivSelectAll, llDownload, rvArcadeManage, tvAll, tvDelete, tvManage, tvSelect,
                    tvStorage);
        }
        // Reached only through a break; the numeric id is turned into its full resource name so
        // the exception says which view was absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
