package com.ld.base.rvadapter.module

import com.ld.base.rvadapter.BaseQuickAdapter
import loadmore.BrvahLoadMoreView
import loadmore.LoadMoreStatus
import loadmore.LoadMoreView

/**
 * Load-more state of an adapter that is an AdapterModule. Once a listener is set, a row after the
 * items asks for the next page when it comes into view; the page's answer then ends the loading
 * with [loadMoreComplete] (more may follow) or [loadMoreEnd] (that was the last page).
 */
class BaseLoadMoreModule(private val adapter: BaseQuickAdapter<*, *>) {
    var isLoadMoreEnabled: Boolean = false

    var loadMoreView: LoadMoreView = BrvahLoadMoreView()

    var loadMoreStatus: LoadMoreStatus = LoadMoreStatus.Complete
        private set

    val isLoading: Boolean get() = loadMoreStatus == LoadMoreStatus.Loading

    private var onLoadMore: (() -> Unit)? = null

    fun setOnLoadMoreListener(listener: (() -> Unit)?) {
        onLoadMore = listener
        isLoadMoreEnabled = listener != null
    }

    /** The row shows while loading more is on and there are items to follow. */
    fun hasLoadMoreView(): Boolean = onLoadMore != null && isLoadMoreEnabled && adapter.data.isNotEmpty()

    fun loadMoreComplete() = setStatus(LoadMoreStatus.Complete)

    fun loadMoreEnd() = setStatus(LoadMoreStatus.End)

    private fun setStatus(status: LoadMoreStatus) {
        loadMoreStatus = status
        if (hasLoadMoreView()) adapter.notifyItemChanged(adapter.itemCount - 1)
    }

    /** The row came into view: asks for the next page, unless one is loading or none is left. */
    internal fun autoLoadMore() {
        if (loadMoreStatus != LoadMoreStatus.Complete) return
        loadMoreStatus = LoadMoreStatus.Loading
        adapter.recyclerView.post { onLoadMore?.invoke() }
    }
}
