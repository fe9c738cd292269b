/*
 * Reports items of inner RecyclerViews nested in the rows of an outer RecyclerView. For each
 * visible outer row, it finds the first RecyclerView in the row's view tree and requires at least
 * 30% of that list's height to be visible. It then collects inner items that are attached, pass
 * visibleRatio, and have no key yet. Each outer row with new items gets one direct onInnerExpose
 * call. Checks run on every scroll event, on idle, once after construction, and after reset or
 * setData.
 */
package com.ld.common.utils.track

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.track.InnerExposedItem

class MultiListExposureObserver<T, R>(
    private val recyclerView: RecyclerView,            // 外层 RecyclerView
    private var outerDataProvider: () -> List<T>,                               // 外层数据源
    private val innerDataProvider: (T) -> List<R>,                     // 根据外层 item 获取内层数据
    private val getInnerItemId: (R) -> String,                 // 获取内层项唯一ID
    private val visibleRatio: Float = 0.8f,                     // 内层项可见比例阈值
    private val onInnerExpose: (
        outerPosition: Int, exposedItems: List<InnerExposedItem<R>>
    ) -> Unit                                    // 内层曝光回调（一次回调所有可见内层项）
) {
    private val tag = "NestedListExposureObserver"

    // 曝光记录（key = "outerPosition_innerId"）
    private val exposedKeys = mutableSetOf<String>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll event runs a full pass; exposedKeys stops repeated passes from
                // reporting an item twice.
                checkVisibleItems()
            }
        })
        // This first check after layout reports items that are visible before any scrolling.
        recyclerView.post { checkVisibleItems() }
    }

    private fun checkVisibleItems() {
        val layoutManager = recyclerView.layoutManager ?: return
        val outerList = outerDataProvider.invoke()
        if (outerList.isEmpty()) return

        val rvVisibleRect = Rect().apply { recyclerView.getGlobalVisibleRect(this) }

        // For other layout managers the loop covers every adapter position; rows with no attached
        // view are skipped at findViewByPosition.
        val firstVisible = if (layoutManager is LinearLayoutManager) {
            layoutManager.findFirstVisibleItemPosition()
        } else {
            0
        }
        val lastVisible = if (layoutManager is LinearLayoutManager) {
            layoutManager.findLastVisibleItemPosition()
        } else {
            layoutManager.itemCount - 1
        }

        // An empty non-linear adapter gives itemCount - 1 = -1, which equals NO_POSITION, so it
        // also returns here.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return

        for (pos in firstVisible..lastVisible) {
            if (pos !in outerList.indices) continue
            val outerItem = outerList[pos]
            val outerView = layoutManager.findViewByPosition(pos) ?: continue
            val innerRV = findRecyclerView(outerView) ?: continue
            if (!isListVisible(innerRV, rvVisibleRect)) continue

            // 收集内层可见项（批量）
            val exposedItems = mutableListOf<InnerExposedItem<R>>()
            collectInnerExposed(innerRV, rvVisibleRect, pos, outerItem, exposedItems)

            if (exposedItems.isNotEmpty()) {
                onInnerExpose(pos, exposedItems)   // 一次性回调所有可见项
            }
        }
    }

    /**
     * 收集内层 RecyclerView 所有可见且未曝光的项
     */
    private fun collectInnerExposed(
        innerRV: RecyclerView,
        rvVisibleRect: Rect,
        outerPosition: Int,
        outerItem: T,
        result: MutableList<InnerExposedItem<R>>
    ) {
        val innerList = innerDataProvider(outerItem)
        if (innerList.isEmpty()) return

        val innerLM = innerRV.layoutManager ?: return
        val lastInner = if (innerLM is LinearLayoutManager) {
            innerLM.findLastVisibleItemPosition()
        } else {
            innerLM.itemCount - 1
        }

        if (lastInner < 0) return

        // Each pass scans from 0 instead of from the first visible inner position. Recorded keys
        // and detached views are skipped, so items scrolled off cost only a lookup.
        for (innerPos in 0..lastInner) {
            if (innerPos !in innerList.indices) continue
            val innerItem = innerList[innerPos]
            val innerId = getInnerItemId(innerItem)
            // Example key "3_abc". Because the key includes the outer position, the same inner id
            // under two outer rows is reported once per row.
            val key = "${outerPosition}_${innerId}"

            if (key in exposedKeys) continue

            val innerView = innerLM.findViewByPosition(innerPos) ?: continue
            if (!isInnerVisible(innerView, rvVisibleRect)) continue

            Log.d(tag, "内层曝光: outerPos=$outerPosition, innerPos=$innerPos, innerId=$innerId")
            exposedKeys.add(key)
            result.add(InnerExposedItem(outerPosition, innerPos, innerItem))
        }
    }

    /**
     * Depth-first search in child order. It returns the view itself if it is a RecyclerView,
     * otherwise the first nested one found.
     */
    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findRecyclerView(view.getChildAt(i))
                if (found != null) return found
            }
        }
        return null
    }

    private fun isListVisible(list: RecyclerView, rvVisibleRect: Rect): Boolean {
        val listRect = Rect()
        if (!list.getGlobalVisibleRect(listRect)) return false
        // intersect clips listRect to the overlap, so the height tested is the clipped part.
        // Example: a 200 px list needs at least 60 px.
        return listRect.intersect(rvVisibleRect) && listRect.height() >= list.height * 0.3f
    }

    private fun isInnerVisible(view: View, rvVisibleRect: Rect): Boolean {
        val itemRect = Rect()
        view.getGlobalVisibleRect(itemRect)

        if (!view.getGlobalVisibleRect(itemRect)) return false

        val visibleHeight = itemRect.height().toFloat()
        val totalHeight = view.height.toFloat()

        // visibleHeight was read before this clipping, so the ratio uses the height from
        // getGlobalVisibleRect. The intersect only rejects items with no overlap.
        if (!itemRect.intersect(rvVisibleRect)) return false

        if (totalHeight <= 0) return false

        val ratio = visibleHeight / totalHeight
        Log.d(
            tag,
            "可见性检查: visibleHeight=$visibleHeight, totalHeight=$totalHeight, ratio=$ratio"
        )
        // Example: 96 px visible of a 120 px item gives 0.8, which passes the default.
        return ratio >= visibleRatio
    }

    /** 重置曝光记录 */
    fun reset() {
        // Once the keys are cleared, every visible inner item is reported again on the next check.
        exposedKeys.clear()
        recyclerView.post { checkVisibleItems() }
    }

    fun setData(data: List<T>) {
        // The new provider returns this same list object on every later check.
        this.outerDataProvider = { data }
        recyclerView.post { checkVisibleItems() }
    }
}
