/*
 * Binds item_home_module_recommend, whose FrameLayout root must contain a HomeRecommendModuleView
 * with id recommend. The one-argument inflate passes no parent and does not attach, while the
 * three-argument one may attach the inflated root. Both return the result of bind, which throws if
 * the child cannot be found.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ld.game.module.view.HomeRecommendModuleView;

/**
 * Holds the views of item_home_module_recommend, looked up by id when it is bound.
 */
public final class ItemHomeModuleRecommendBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HomeRecommendModuleView recommend;

    private ItemHomeModuleRecommendBinding(@NonNull FrameLayout rootView, @NonNull HomeRecommendModuleView recommend) {
        this.rootView = rootView;
        this.recommend = recommend;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeModuleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeModuleRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_module_recommend, parent, false);
        // Requires a non-null parent, since parent.addView is called directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeModuleRecommendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so the exception message, if thrown, names recommend.
            id = R.id.recommend;
            HomeRecommendModuleView recommend = ViewBindings.findChildViewById(rootView, id);
            if (recommend == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new ItemHomeModuleRecommendBinding((FrameLayout) rootView, recommend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
