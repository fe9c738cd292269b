/*
 * Gives typed access to the nine views of the activity_search layout under its LinearLayout root.
 * The inflate overloads build the tree and hand it to bind. bind resolves each id in a fixed
 * order, stops at the first one it cannot find, and reports that view by resource name. Only a
 * complete set reaches the private constructor, so every public field of a returned binding is
 * non-null.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ld.game.view.SearchHistoryView;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of activity_search, looked up by id when it is bound.
 */
public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout; bind's cast to that type is what guarantees it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final REditText etSearch;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final RTextView tvSearch;

    @NonNull
    public final LinearLayout llSearchHistory;

    @NonNull
    public final ImageView ivClearHistory;

    @NonNull
    public final SearchHistoryView searchHistoryView;

    @NonNull
    public final LinearLayout llSearchResult;

    @NonNull
    public final RecyclerView rcySearchResult;

    /**
     * Only bind calls this, and only after checking every argument for null.
     */
    private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull REditText etSearch, @NonNull ImageView ivCancel, @NonNull RTextView tvSearch, @NonNull LinearLayout llSearchHistory, @NonNull ImageView ivClearHistory, @NonNull SearchHistoryView searchHistoryView, @NonNull LinearLayout llSearchResult, @NonNull RecyclerView rcySearchResult) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.etSearch = etSearch;
        this.ivCancel = ivCancel;
        this.tvSearch = tvSearch;
        this.llSearchHistory = llSearchHistory;
        this.ivClearHistory = ivClearHistory;
        this.searchHistoryView = searchHistoryView;
        this.llSearchResult = llSearchResult;
        this.rcySearchResult = rcySearchResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attaching; the root's
        // layout_ attributes stay unresolved until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false, so the layout root comes back; a parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        // Requires a non-null parent when true; the add happens before bind, so a later bind
        // failure leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order, and the first null breaks out with id still set to that
        // view's id. For example, a tree lacking only ivCancel stops at the third lookup, the
        // message names ivCancel, and the last six ids are never searched.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.etSearch;
            REditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivCancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            RTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.llSearchHistory;
            LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (llSearchHistory == null) {
                break missingId;
            }

            id = R.id.ivClearHistory;
            ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivClearHistory == null) {
                break missingId;
            }

            id = R.id.searchHistoryView;
            // The generic lookup casts to SearchHistoryView at this assignment, so a layout that
            // declares this id on another view class fails here with ClassCastException.
            SearchHistoryView searchHistoryView = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryView == null) {
                break missingId;
            }

            id = R.id.llSearchResult;
            LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (llSearchResult == null) {
                break missingId;
            }

            id = R.id.rcySearchResult;
            RecyclerView rcySearchResult = ViewBindings.findChildViewById(rootView, id);
            if (rcySearchResult == null) {
                break missingId;
            }

            // Reachable only with all nine views found; throws ClassCastException if the root
            // passed in is not a LinearLayout.
            return new ActivitySearchBinding((LinearLayout) rootView, ivBack, etSearch, ivCancel, tvSearch, llSearchHistory, ivClearHistory, searchHistoryView, llSearchResult, rcySearchResult);
        }
        // getResourceName gives the id's package:type/entry name, so the message shows which view
        // is missing instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
