/*
 * Binds view_home_module_recommend, a LinearLayout root whose title text, refresh container,
 * refresh icon and recommend list become final fields. inflate hands every newly inflated root to
 * bind, which looks the four ids up in declaration order and throws at the first absent one, so a
 * returned binding holds no null views.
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
 * Holds the views of view_home_module_recommend, looked up by id when it is bound.
 */
public final class ViewHomeModuleRecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * layoutRefresh and ivRefresh are separate lookups, each searched among all descendants of the
     * root, so how they are nested in the layout does not matter to bind.
     */
    @NonNull
    public final LinearLayout layoutRefresh;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final RecyclerView rvRecommend;

    private ViewHomeModuleRecommendBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout layoutRefresh, @NonNull ImageView ivRefresh, @NonNull RecyclerView rvRecommend) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.layoutRefresh = layoutRefresh;
        this.ivRefresh = ivRefresh;
        this.rvRecommend = rvRecommend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeModuleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeModuleRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated root itself; attaching is done below through addView,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_home_module_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeModuleRecommendBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every search; for example, if tvTitle and layoutRefresh resolve
        // but ivRefresh does not, id still holds R.id.ivRefresh when the throw runs, and
        // rvRecommend is never searched.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.layoutRefresh;
            LinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.rvRecommend;
            RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommend == null) {
                break missingId;
            }

            return new ViewHomeModuleRecommendBinding((LinearLayout) rootView, tvTitle, layoutRefresh, ivRefresh, rvRecommend);
        }
        // getResourceName turns the numeric id into package:type/entry text, so the
        // NullPointerException names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
