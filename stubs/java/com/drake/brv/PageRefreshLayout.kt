// Stand-in for BRV's PageRefreshLayout (com.drake.brv): SmartRefreshLayout (served) with a page index, its content
// wrapped in a StateLayout, and addData that fills or extends the list's BindingAdapter page by page.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.constant.RefreshState

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {
    companion object {
        @JvmStatic var startIndex = 1
    }

    var index = startIndex
    /** Load the next page when the list shows its last preloadIndex rows. */
    var preloadIndex = 3
    val state: StateLayout = StateLayout(context)
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var loadingMore = false

    override fun onFinishInflate() {
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is RefreshComponent }
        if (content != null) {
            val params = content.layoutParams
            removeView(content)
            state.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(state, params)
        }
        super.onFinishInflate()
        state.onRefresh { refresh() }
        findList(state)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                val last = (list.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
                val count = list.adapter?.itemCount ?: 0
                if (count > 0 && last >= count - 1 - preloadIndex && mState == RefreshState.None && mEnableLoadMore && !mFooterNoMoreData && !loadingMore)
                    // Without a footer, autoLoadMore does nothing: the next page is asked for directly.
                    if (refreshFooter != null) autoLoadMore() else { loadingMore = true; mLoadMoreListener?.onLoadMore(this@PageRefreshLayout) }
            }
        })
    }

    private fun findList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    private fun refresh() {
        index = startIndex
        onRefresh?.invoke(this)
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit) = apply {
        onRefresh = block
        setOnRefreshListener { refresh() }
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit) = apply { setOnLoadMoreListener { block() } }

    fun setRetryIds(@IdRes vararg ids: Int) = apply { state.setRetryIds(*ids) }

    /** Shows the loading message and loads the first page. */
    fun showLoading() {
        state.showLoading(refresh = false)
        refresh()
    }
    fun showEmpty() { finish(); state.showEmpty() }
    fun showError() { finish(); state.showError() }
    fun showContent() { finish(); state.showContent() }

    private fun finish(hasMore: Boolean = true) {
        loadingMore = false
        finishRefresh()
        if (hasMore) finishLoadMore() else finishLoadMoreWithNoMoreData()
        if (hasMore) setNoMoreData(false)
    }

    /** The first page replaces the list's models and later pages extend them; then the index moves on. */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.(List<Any?>?) -> Boolean = { true },
    ) {
        val target = adapter ?: findList(state)!!.bindingAdapter
        if (index == startIndex) target.models = data else target.addModels(data)
        if (isEmpty()) state.showEmpty() else state.showContent()
        finish(target.hasMore(data))
        index++
    }
}
