/*
 * Binds the activity_game_search layout. bind looks up thirteen ids under the root and wraps the
 * view with id bottom in a nested BottomGameListBinding. It returns one instance holding the views
 * and the nested binding together. A missing id stops binding with a NullPointerException that
 * names it. The root is cast to LinearLayout, so the layout's root element must be one.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityGameSearchBinding implements ViewBinding {
    /**
     * The inflated root, returned as-is by getRoot.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView backView;

    /**
     * Not a view but a second binding, built by BottomGameListBinding.bind over the view with id
     * bottom; use it to reach that section rather than searching the root again.
     */
    @NonNull
    public final BottomGameListBinding bottomGameList;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout headLayout;

    @NonNull
    public final RLinearLayout hotSearchLayout;

    @NonNull
    public final TagFlowLayout hotSearchTags;

    /**
     * Filled from R.id.search, while searchButton comes from R.id.tvSearch; the similar ids are
     * easy to swap when editing the layout.
     */
    @NonNull
    public final REditText searchInput;

    @NonNull
    public final ConstraintLayout searchHistoryLayout;

    /**
     * Holds R.id.search_history_list; searchList below holds R.id.search_list. Both are
     * RecyclerViews, so mixing them up compiles without complaint.
     */
    @NonNull
    public final RecyclerView searchHistoryList;

    @NonNull
    public final RecyclerView searchList;

    @NonNull
    public final TextView historyText;

    @NonNull
    public final RTextView searchButton;

    /**
     * Arguments are stored unchecked and must follow bind's order; several share a type, such as
     * the two RecyclerViews, so a swapped pair would compile and bind the wrong views.
     */
    public ActivityGameSearchBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backView,
            @NonNull BottomGameListBinding bottomGameList, @NonNull TextView clearText,
            @NonNull LinearLayout contentLayout, @NonNull FrameLayout headLayout,
            @NonNull RLinearLayout hotSearchLayout, @NonNull TagFlowLayout hotSearchTags,
            @NonNull REditText searchInput, @NonNull ConstraintLayout searchHistoryLayout,
            @NonNull RecyclerView searchHistoryList, @NonNull RecyclerView searchList,
            @NonNull TextView historyText, @NonNull RTextView searchButton) {
        this.rootLayout = rootLayout;
        this.backView = backView;
        this.bottomGameList = bottomGameList;
        this.clearText = clearText;
        this.contentLayout = contentLayout;
        this.headLayout = headLayout;
        this.hotSearchLayout = hotSearchLayout;
        this.hotSearchTags = hotSearchTags;
        this.searchInput = searchInput;
        this.searchHistoryLayout = searchHistoryLayout;
        this.searchHistoryList = searchHistoryList;
        this.searchList = searchList;
        this.historyText = historyText;
        this.searchButton = searchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params and no attachment.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityGameSearchBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is kept false for the inflater so the returned view is the layout root
        // itself. addView below then attaches it, which fails with a null parent.
        View root = inflater.inflate(R.layout.activity_game_search, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameSearchBinding bind(@NonNull View root) {
        int id;
        // id always tracks the lookup in progress, so the message after the block reports the
        // first absent view in this order.
        missingId: {
            id = R.id.back;
            ImageView ivBack = ViewBindings.findChildViewById(root, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.bottom;
            // Looked up as a plain View because only its presence matters here; its use is left to
            // BottomGameListBinding.bind on the next step.
            View bottom = ViewBindings.findChildViewById(root, id);
            if (bottom == null) {
                break missingId;
            }
            // Runs right after bottom is found and before clear is searched. It binds that view's
            // subtree separately, and its result becomes bottomGameList.
            BottomGameListBinding bindBottom = BottomGameListBinding.bind(bottom);

            id = R.id.clear;
            TextView tvClear = ViewBindings.findChildViewById(root, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.head;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.hot_search;
            RLinearLayout linHotSearch = ViewBindings.findChildViewById(root, id);
            if (linHotSearch == null) {
                break missingId;
            }

            id = R.id.hot_search_list;
            TagFlowLayout hotSearchList = ViewBindings.findChildViewById(root, id);
            if (hotSearchList == null) {
                break missingId;
            }

            id = R.id.search;
            REditText etSearch = ViewBindings.findChildViewById(root, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.search_history;
            ConstraintLayout consHistory = ViewBindings.findChildViewById(root, id);
            if (consHistory == null) {
                break missingId;
            }

            id = R.id.search_history_list;
            RecyclerView historyList = ViewBindings.findChildViewById(root, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.search_list;
            RecyclerView searchList = ViewBindings.findChildViewById(root, id);
            if (searchList == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            TextView history = ViewBindings.findChildViewById(root, id);
            if (history == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            RTextView tvSearch = ViewBindings.findChildViewById(root, id);
            if (tvSearch == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout root element; another type would throw
            // ClassCastException rather than the missing-view error.
            return new ActivityGameSearchBinding((LinearLayout) root, ivBack, bindBottom, tvClear, content,
                    frameLayout, linHotSearch, hotSearchList, etSearch, consHistory, historyList,
                    searchList, history, tvSearch);
        }
        // Converts the numeric id left by the failed step into its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
