/*
 * Binds fragment_rank: a LinearLayout root, a CommonTitleBarBinding built from the view with id
 * titleBar, a SmartRefreshLayout, a RecyclerView and a ViewPager2. bind checks titleBar,
 * refreshLayout, rvRankTab and vpRank in that order. It builds the title bar binding as soon as
 * that view is found. The first absent id causes a NullPointerException that names it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ld.common.databinding.CommonTitleBarBinding;
import com.ld.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_rank, looked up by id when it is bound.
 */
public final class FragmentRankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view, built in bind from the view under R.id.titleBar; c, d
     * and f are set from refreshLayout, rvRankTab and vpRank respectively.
     */
    @NonNull
    public final CommonTitleBarBinding e;

    @NonNull
    public final SmartRefreshLayout c;

    @NonNull
    public final RecyclerView d;

    @NonNull
    public final ViewPager2 f;

    /**
     * Arguments arrive in lookup order: e, c, d, then f.
     */
    private FragmentRankBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBarBinding e, @NonNull SmartRefreshLayout c, @NonNull RecyclerView d, @NonNull ViewPager2 f) {
        this.rootView = rootView;
        this.e = e;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; when attachToParent is true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleBar;
            // Found as a plain View so that CommonTitleBarBinding.bind can wrap it next.
            View eView = ViewBindings.findChildViewById(rootView, id);
            if (eView == null) {
                break missingId;
            }
            // Runs before the other lookups, so any exception from the nested bind comes before
            // later ids are checked.
            CommonTitleBarBinding e = CommonTitleBarBinding.bind(eView);

            id = R.id.refreshLayout;
            SmartRefreshLayout c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.rvRankTab;
            RecyclerView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.vpRank;
            ViewPager2 f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout.
            return new FragmentRankBinding((LinearLayout) rootView, e, c, d, f);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
