/*
 * Base activity that connects a refresh layout to its view model's paging state. The refresh and
 * load-more blocks record which mode started a load, and updateRefreshState later reads that mode
 * to close the matching load and stop paging at the last page. Every RefreshView call does nothing
 * while refreshLayout is null, so initRefreshLayout must run first.
 */
package com.ld.common.arch.base.android.refresh

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ld.common.arch.base.android.ViewBindingActivity
import refresh.RefreshView
import v9.f_2

abstract class BaseRefreshActivity<VM : BaseRefreshViewModel<*>, VB : ViewBinding>(block: (LayoutInflater) -> VB
) : ViewBindingActivity<VM, VB>(block), RefreshView {
    protected var refreshLayout: f_2? = null

    override fun initRefreshLayout() {
        super.initRefreshLayout()
        refreshLayout = provideRefreshLayout()
        refreshLayout?.run {
            O(true)
            // Returns early while refreshLayout reports isLoading; otherwise it sets refresh mode
            // before calling onRefresh, so a later updateRefreshState picks finishRefresh.
            k0 {
                if (refreshLayout!!.isLoading) return@k0
                getViewModel().setRefreshMode(true)
                onRefresh()
            }
            // Mirrors the refresh block: it is skipped when f0() is true, and otherwise records
            // load-more mode before calling onLoadMore.
            q {
                if (refreshLayout!!.f0()) return@q
                getViewModel().setRefreshMode(false)
                onLoadMore()
            }

        }
    }

    override fun finishRefresh() {
        refreshLayout?.run {
            d()
            z()
        }
    }

    override fun finishLoadMore() {
        refreshLayout?.e()
    }

    override fun setRefreshing(refreshing: Boolean) {
        refreshLayout?.f(refreshing)
    }

    override fun setLoadingMore(loading: Boolean) {
        refreshLayout?.g(loading)
    }

    override fun autoRefresh() {
        refreshLayout?.h()
    }

    override fun finishLoadMoreWithNoMoreData() {
        refreshLayout?.i()
    }

    override fun resetNoMoreData() {
        refreshLayout?.j()
    }

    override fun setRefreshEnabled(enable: Boolean) {
        refreshLayout?.k(enable)
    }

    override fun resetRefreshState() {
        refreshLayout?.R()
        refreshLayout?.m()
    }

    override fun setLoadMoreEnabled() {
        refreshLayout?.a(true)
    }

    fun updateRefreshState() {
        if (getViewModel().isRefreshMode()) {
            finishRefresh()
        } else {
            finishLoadMore()
        }
        // A total of zero or less skips the check; with total 3, current page 3 ends paging, while
        // current page 2 leaves it open.
        if (getViewModel().getTotalPage() > 0) {
            if (getViewModel().getCurrentPage() >= getViewModel().getTotalPage()) {
                finishLoadMoreWithNoMoreData()
            }
        }
    }
}
