/*
 * Binds item_home_module_banner, a FrameLayout root with one HomeBannerModuleView under the id
 * banner. The inflate overloads create the view tree and hand it to bind. bind returns a binding
 * only if that child exists and otherwise throws, naming the id.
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
import com.ld.game.module.view.HomeBannerModuleView;

/**
 * Holds the views of item_home_module_banner, looked up by id when it is bound.
 */
public final class ItemHomeModuleBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HomeBannerModuleView banner;

    private ItemHomeModuleBannerBinding(@NonNull FrameLayout rootView, @NonNull HomeBannerModuleView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeModuleBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeModuleBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent without attaching, so the layout root is what gets bound. With
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_home_module_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeModuleBannerBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id is always R.id.banner when the break is taken.
        missingId: {
            id = R.id.banner;
            HomeBannerModuleView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new ItemHomeModuleBannerBinding((FrameLayout) rootView, banner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
