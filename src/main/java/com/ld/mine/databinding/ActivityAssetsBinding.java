/*
 * Binds the activity_assets layout, whose ConstraintLayout root is exposed both through getRoot
 * and as containerLayout. It also holds seven required children: three ImageViews, two
 * RLinearLayouts and two TextViews. The inflate overloads create the tree and hand it to bind,
 * which casts the root, then finds each child by id in a fixed order. bind builds the holder only
 * if every lookup succeeds; on the first miss it throws with that view's resource name.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ActivityAssetsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout; bind fills it from the root cast rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final RLinearLayout buyLayout;

    @NonNull
    public final RLinearLayout discordLayout;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final TextView helpText;

    private ActivityAssetsBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull ConstraintLayout containerLayout,
                                  @NonNull ImageView backButton, @NonNull ImageView coinIcon,
                                  @NonNull ImageView helpIcon, @NonNull RLinearLayout buyLayout,
                                  @NonNull RLinearLayout discordLayout, @NonNull TextView coinText,
                                  @NonNull TextView helpText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.backButton = backButton;
        this.coinIcon = coinIcon;
        this.helpIcon = helpIcon;
        this.buyLayout = buyLayout;
        this.discordLayout = discordLayout;
        this.coinText = coinText;
        this.helpText = helpText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssetsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only provides layout params; attachToParent true then adds
        // the view explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_assets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssetsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root doubles as the container, so it is cast before any lookup; a root that is
            // not a ConstraintLayout throws ClassCastException before any missing child can be
            // reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // id is assigned before each search so a break leaves it naming the missing view. With
            // ivBack, ivCoin and ivHelp found but llBuy absent, the message names llBuy and the
            // last three lookups are skipped.
            id = R.id.ivBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ivCoin;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.ivHelp;
            ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.llBuy;
            RLinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyLayout == null) {
                break missingId;
            }

            id = R.id.llDiscord;
            RLinearLayout discordLayout = ViewBindings.findChildViewById(rootView, id);
            if (discordLayout == null) {
                break missingId;
            }

            id = R.id.tvCoin;
            TextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.tvHelp;
            TextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as the container, so rootLayout
            // and containerLayout refer to the same view.
            return new ActivityAssetsBinding((ConstraintLayout) rootView, container, backButton,
                    coinIcon, helpIcon, buyLayout, discordLayout, coinText, helpText);
        }
        // Resolves the numeric id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
