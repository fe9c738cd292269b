/*
 * Binds fragment_arcade. bind resolves a RecyclerView from R.id.contentList and a
 * SmartRefreshLayout from R.id.refresh under a LinearLayout root. It throws, naming whichever id
 * is missing first. inflate and inflateAttach both end in bind.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentArcadeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stores the three views unchecked; bind is the path that guarantees they are present.
     */
    public FragmentArcadeBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView contentList,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.contentList = contentList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentArcadeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentArcadeBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching so the layout root is returned, then attaches it manually;
        // attachToRoot true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_arcade, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArcadeBinding bind(@NonNull View root) {
        int id;
        // contentList is checked before refresh, so if both are absent only contentList is named.
        missingId: {
            id = R.id.contentList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Assumes the root element is a LinearLayout; another type throws ClassCastException.
            return new FragmentArcadeBinding((LinearLayout) root, recyclerView, refreshLayout);
        }
        // Resolves the id of the failed lookup into its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
