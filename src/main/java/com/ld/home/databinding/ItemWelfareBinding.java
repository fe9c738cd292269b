/*
 * Binds the item_welfare layout to an RConstraintLayout root with three required children: an
 * avatar ImageView, a banner RImageView and a content TextView. Callers may inflate through either
 * overload or pass an existing view to bind. Every path ends in bind, which checks the children in
 * order and throws on the first one missing.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.home.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class ItemWelfareBinding implements ViewBinding {
    @NonNull
    private final RConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final RImageView bannerImage;

    @NonNull
    public final TextView contentText;

    private ItemWelfareBinding(@NonNull RConstraintLayout rootLayout, @NonNull ImageView avatar,
                               @NonNull RImageView bannerImage, @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.bannerImage = bannerImage;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; with attachToParent true it is added to
        // parent explicitly, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWelfareBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to the id being searched, so if ivBanner is
        // absent the error names ivBanner and tvContent is never looked up.
        missingId: {
            id = R.id.ivAvatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            RImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root is cast to RConstraintLayout unchecked; any other root type throws
            // ClassCastException.
            return new ItemWelfareBinding((RConstraintLayout) rootView, avatar, bannerImage,
                    contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
