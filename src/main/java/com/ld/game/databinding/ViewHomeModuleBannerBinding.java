/*
 * Binds view_home_module_banner, a LinearLayout root holding a BannerViewPager and a
 * DrawableIndicator from the com.zhpan.bannerview library. Both inflate overloads inflate the
 * layout and defer to bind, which finds the pager and then the indicator and only then constructs
 * the binding.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * Holds the views of view_home_module_banner, looked up by id when it is bound.
 */
public final class ViewHomeModuleBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * As assigned in bind, b holds the view found under R.id.banner and c the one under
     * R.id.indicator.
     */
    @NonNull
    public final BannerViewPager b;

    @NonNull
    public final DrawableIndicator c;

    private ViewHomeModuleBannerBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager b, @NonNull DrawableIndicator c) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeModuleBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeModuleBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent to get layout params but without attaching; the optional addView
        // below needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_home_module_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeModuleBannerBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup the break skips to the throw, whose message names the id being
        // searched; for example, the message ends in id/indicator when only the indicator is
        // absent.
        missingId: {
            id = R.id.banner;
            BannerViewPager b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.indicator;
            DrawableIndicator c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            return new ViewHomeModuleBannerBinding((LinearLayout) rootView, b, c);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
