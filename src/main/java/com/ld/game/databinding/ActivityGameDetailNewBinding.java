/*
 * Binds the views of the activity_game_detail_new layout to typed final fields, so callers reach
 * them without doing their own lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up seventeen ids below the root in a fixed order and throws on the first one
 * that is absent. Only a complete set reaches the private constructor, so every field of a
 * returned binding is non-null. getRoot returns the same FrameLayout that bind was given.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ld.common.download.view.DownloadView;
import com.ld.game.R;
import com.ld.game.view.GameDetailBannerView;
import com.ld.game.view.GameDetailInfoView;
import com.ruffian.library.widget.RTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_game_detail_new, looked up by id when it is bound.
 */
public final class ActivityGameDetailNewBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private so the only way out is getRoot, which narrows the
     * ViewBinding return type to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is final and set once in the constructor, so a caller can change a view's
     * state but never which view a field refers to.
     */
    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final View toolbar;

    @NonNull
    public final View topSpace;

    /**
     * Declared as the module's own view classes, so if the layout puts this id on another view
     * type, the assignment in bind throws ClassCastException rather than yielding null.
     */
    @NonNull
    public final GameDetailBannerView bannerView;

    @NonNull
    public final GameDetailInfoView gameInfoView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 vpDetail;

    @NonNull
    public final View viewGiftMask;

    @NonNull
    public final View bottomMask;

    @NonNull
    public final DownloadView downloadButton;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final ImageView ivTopFinish;

    @NonNull
    public final ImageView ivGameImg;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final RTextView tvFollow;

    @NonNull
    public final ImageView ivFinish;

    private ActivityGameDetailNewBinding(@NonNull FrameLayout rootView, @NonNull StateLayout stateLayout, @NonNull AppBarLayout appBarLayout, @NonNull View toolbar, @NonNull View topSpace, @NonNull GameDetailBannerView bannerView, @NonNull GameDetailInfoView gameInfoView, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 vpDetail, @NonNull View viewGiftMask, @NonNull View bottomMask, @NonNull DownloadView downloadButton, @NonNull ConstraintLayout clTopBar, @NonNull ImageView ivTopFinish, @NonNull ImageView ivGameImg, @NonNull TextView tvGameName, @NonNull RTextView tvFollow, @NonNull ImageView ivFinish) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.topSpace = topSpace;
        this.bannerView = bannerView;
        this.gameInfoView = gameInfoView;
        this.magicIndicator = magicIndicator;
        this.vpDetail = vpDetail;
        this.viewGiftMask = viewGiftMask;
        this.bottomMask = bottomMask;
        this.downloadButton = downloadButton;
        this.clTopBar = clTopBar;
        this.ivTopFinish = ivTopFinish;
        this.ivGameImg = ivGameImg;
        this.tvGameName = tvGameName;
        this.tvFollow = tvFollow;
        this.ivFinish = ivFinish;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params until some
     * container adds the view.
     */
    @NonNull
    public static ActivityGameDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the call returns the layout root itself; a non-null
        // parent only lets the inflater build layout params that suit it.
        View root = inflater.inflate(R.layout.activity_game_detail_new, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; the view is added before bind runs, so a bind failure still leaves
        // it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry the layout's ids; throws NullPointerException
     * naming the first missing id, or ClassCastException if the root is not a FrameLayout.
     */
    @NonNull
    public static ActivityGameDetailNewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // The block's last statement returns, so the code after the block runs only after a break.
        // Example: if stateLayout and appBarLayout are found but toolbar is not, id equals
        // R.id.toolbar at the break, the message names toolbar, and the remaining fourteen ids are
        // never searched.
        missingId: {
            id = R.id.stateLayout;
            // ViewBindings.findChildViewById searches the root's children and their subtrees, not
            // the root itself, and returns null when no descendant has the id.
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topSpace;
            View topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.bannerView;
            GameDetailBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.gameInfoView;
            GameDetailInfoView gameInfoView = ViewBindings.findChildViewById(rootView, id);
            if (gameInfoView == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.vpDetail;
            ViewPager2 vpDetail = ViewBindings.findChildViewById(rootView, id);
            if (vpDetail == null) {
                break missingId;
            }

            id = R.id.viewGiftMask;
            View viewGiftMask = ViewBindings.findChildViewById(rootView, id);
            if (viewGiftMask == null) {
                break missingId;
            }

            id = R.id.bottomMask;
            View bottomMask = ViewBindings.findChildViewById(rootView, id);
            if (bottomMask == null) {
                break missingId;
            }

            id = R.id.downloadButton;
            DownloadView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.clTopBar;
            ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.ivTopFinish;
            ImageView ivTopFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivTopFinish == null) {
                break missingId;
            }

            id = R.id.ivGameImg;
            ImageView ivGameImg = ViewBindings.findChildViewById(rootView, id);
            if (ivGameImg == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            RTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.ivFinish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the cast throws ClassCastException
            // if the view passed to bind is not a FrameLayout.
            return new ActivityGameDetailNewBinding((FrameLayout) rootView, stateLayout, appBarLayout, toolbar, topSpace, bannerView, gameInfoView, magicIndicator, vpDetail, viewGiftMask, bottomMask, downloadButton, clTopBar, ivTopFinish, ivGameImg, tvGameName, tvFollow, ivFinish);
        }
        // The local variable reuses the label's name, which Java allows because labels have their
        // own namespace; getResourceName turns the numeric id into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
