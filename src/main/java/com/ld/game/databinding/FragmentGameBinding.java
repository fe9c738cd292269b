/*
 * Binds fragment_game. bind resolves eight ids under a LinearLayout root, among them a
 * MagicIndicator, a tab RecyclerView, an RTextView and a ViewPager2. It returns one instance
 * holding them, or throws with the name of the first id not found. inflate and inflateAttach reach
 * bind after building the view tree.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.game.R;
import com.ruffian.library.widget.RTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentGameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout titleLayout;

    /**
     * Filled from R.id.game_tab; the RecyclerView tabList comes from R.id.tabList.
     */
    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final FrameLayout headLayout;

    @NonNull
    public final ImageView backView;

    /**
     * Filled from R.id.search, which is an ImageView in this layout but an REditText in
     * activity_game_search. The type found depends on which root bind searches.
     */
    @NonNull
    public final ImageView searchView;

    @NonNull
    public final RecyclerView tabList;

    /**
     * Comes from R.id.tvManager and is an RTextView, not a Button type.
     */
    @NonNull
    public final RTextView managerButton;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Views are stored unchecked in bind's order. titleLayout and headLayout are both
     * FrameLayouts, and backView and searchView both ImageViews, so swapping either pair compiles
     * but binds the wrong view.
     */
    public FragmentGameBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout titleLayout,
            @NonNull MagicIndicator tabIndicator, @NonNull FrameLayout headLayout,
            @NonNull ImageView backView, @NonNull ImageView searchView,
            @NonNull RecyclerView tabList, @NonNull RTextView managerButton, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.tabIndicator = tabIndicator;
        this.headLayout = headLayout;
        this.backView = backView;
        this.searchView = searchView;
        this.tabList = tabList;
        this.managerButton = managerButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentGameBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater always returns the layout root because it is told not to attach; a true
        // attachToRoot then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_game, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameBinding bind(@NonNull View root) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view. If flTitle
        // exists but game_tab does not, game_tab is reported.
        missingId: {
            id = R.id.flTitle;
            FrameLayout flTitle = ViewBindings.findChildViewById(root, id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.game_tab;
            MagicIndicator gameTab = ViewBindings.findChildViewById(root, id);
            if (gameTab == null) {
                break missingId;
            }

            id = R.id.head;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(root, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView ivSearch = ViewBindings.findChildViewById(root, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.tabList;
            RecyclerView rvGameTabs = ViewBindings.findChildViewById(root, id);
            if (rvGameTabs == null) {
                break missingId;
            }

            id = R.id.tvManager;
            RTextView tvManager = ViewBindings.findChildViewById(root, id);
            if (tvManager == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(root, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new FragmentGameBinding((LinearLayout) root, flTitle, gameTab, frameLayout, ivBack,
                    ivSearch, rvGameTabs, tvManager, viewpager);
        }
        // Runs only after a break, turning the failed id into a readable resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
