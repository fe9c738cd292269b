/*
 * Binds fragment_tab. It looks up the same two ids as FragmentArcadeBinding, R.id.contentList and
 * R.id.refresh, but inflates fragment_tab, and the root is cast to LinearLayout. bind returns both
 * views or throws, naming the first id missing.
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

public final class FragmentTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stores the views as given; only bind ensures they are non-null.
     */
    public FragmentTabBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView contentList,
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
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentTabBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Not attaching during inflation keeps the layout root as the return value; attachment
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tab, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabBinding bind(@NonNull View root) {
        int id;
        // The RecyclerView is checked first, so with both views absent the message names
        // contentList only.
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

            // A root element other than LinearLayout throws ClassCastException here.
            return new FragmentTabBinding((LinearLayout) root, recyclerView, refreshLayout);
        }
        // The id left by the failed step becomes its resource name in the exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
