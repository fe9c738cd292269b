package com.ld.common.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when the last visible item comes within visibleThreshold of the end, and only
 * after the previous load has grown the list.
 */
public abstract class EndlessLinearOnScrollListener extends RecyclerView.OnScrollListener {
    public static String logTag = "EndlessLinearOnScrollListener";

    public int firstVisiblePosition;

    // The total number of items in the dataset after the last load
    public int previousTotalItemCount = 0;

    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;

    // How close to the end of the list loading of the next page starts
    public int visibleThreshold = 5;
    public int visibleItemCount;
    public int totalItemCount;

    /**
     * The page is incremented before the call, so the first onLoadMore receives 2.
     */
    public int currentPage = 1;

    public LinearLayoutManager layoutManager;

    public EndlessLinearOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Call when the data is replaced; currentPage returns to 1.
     */
    public void resetState() {
        currentPage = 1;
        previousTotalItemCount = 0;
        loading = true;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (loading) {
            // Loading ends only once the item count grows. A load that adds nothing keeps loading
            // true, so no further pages are requested.
            if (totalItemCount > previousTotalItemCount) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
        }
        // Example: total 30, visible 10, first 15 gives 20 <= 20, so the next page is requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisiblePosition + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
