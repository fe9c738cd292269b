/*
 * Reports each item of a RecyclerView list once, when it scrolls into view. A scroll listener
 * added at construction calls checkVisibleItems. That method reads the current list from
 * dataProvider, finds the last visible adapter position, and walks forward from the position after
 * the last exposed one. Only the bottom-most item in that range must pass the visibleRatio height
 * test. Newly exposed items go to onExpose as one batch through post. reset and setData change
 * this state and schedule a new check.
 */
package com.ld.common.utils.track

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.track.ExposedItem
import com.ld.common.utils.LogUtils

class ListExposureObserver<T>(
    private val recyclerView: RecyclerView,
    private var dataProvider: () -> List<T>,                    // 数据提供者
    private val getItemId: (T) -> String,                    // item ID 提取
    private val visibleRatio: Float = 0.8f,     // 可见比例阈值
    private val onExpose: (List<ExposedItem<T>>) -> Unit         // 曝光回调
) {
    private val tag: String = "ListExposureObserver"
    /**
     * exposedIds and lastExposedIndex work together: the index sets where the next scan starts,
     * and the id set skips items whose id was already reported at any position.
     */
    private val exposedIds = mutableSetOf<String>()
    private var lastExposedIndex = -1
    /**
     * Set by the first onScrolled and cleared only by reset, so between resets onScrolled triggers
     * one check; later checks come from the idle state.
     */
    private var scrolling = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!scrolling) {
                    scrolling = true
                    checkVisibleItems()
                }
            }
        })
    }

    private fun checkVisibleItems() {
        val layoutManager = recyclerView.layoutManager ?: return
        val dataList = dataProvider.invoke()
        if (dataList.isEmpty()) return

        val rvVisibleRect = Rect()
        recyclerView.getGlobalVisibleRect(rvVisibleRect)

        // A LinearLayoutManager answers directly. Otherwise the code takes the highest adapter
        // position among attached children with any visible area, or NO_POSITION (-1) if there are
        // none.
        val lastVisible = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> (0 until layoutManager.childCount)
                .mapNotNull { layoutManager.getChildAt(it) }
                .filter { it.getLocalVisibleRect(Rect()) }
                .maxOfOrNull { layoutManager.getPosition(it) } ?: RecyclerView.NO_POSITION
        }
        // Example: with lastExposedIndex 5 and lastVisible 5 there is nothing new. With nothing
        // exposed and NO_POSITION, 0 > -1 also returns.
        if (lastExposedIndex + 1 > lastVisible)
            return
        val exposedList = mutableListOf<ExposedItem<T>>()
        for (i in (lastExposedIndex + 1)..lastVisible) {
            if (i !in dataList.indices) continue
            val item = dataList[i]
            val itemId = getItemId(item)
            if (exposedIds.contains(itemId)) continue
            // Only the bottom-most item is measured. If its view is not attached, it is skipped
            // without moving lastExposedIndex, so a later check retries it.
            val shouldExpose = if (i == lastVisible) {
                val view = layoutManager.findViewByPosition(i)
                view?.let { isEnoughVisible(it, rvVisibleRect) } ?: continue
            } else {
                true
            }
            if (shouldExpose) {
                LogUtils.debug(tag, "checkVisibleItems, 曝光index：$i, id：$itemId")
                exposedIds.add(itemId)
                exposedList.add(ExposedItem(i, item))
                // The index moves only when an item is exposed, so items skipped by id do not
                // advance it.
                lastExposedIndex = i
            }
        }
        if (exposedList.isNotEmpty()) {
            recyclerView.post { onExpose(exposedList) }
        }
    }

    private fun isEnoughVisible(view: View, rvVisibleRect: Rect): Boolean {
        val itemVisibleRect = Rect()
        view.getGlobalVisibleRect(itemVisibleRect)
        val visibleHeight = itemVisibleRect.height().toFloat()
        val totalHeight = view.height.toFloat()
        // An unmeasured view has zero height, so it is treated as not visible instead of dividing
        // by zero.
        if (totalHeight <= 0) return false
        // Example: 80 px visible of a 100 px view gives 0.8, which meets the default threshold.
        return visibleHeight / totalHeight >= visibleRatio
    }

    fun reset() {
        exposedIds.clear()
        lastExposedIndex = -1
        scrolling = false
        recyclerView.post { checkVisibleItems() }
    }

    fun setData(data: List<T>) {
        // The new provider returns this same list object on every later check.
        this.dataProvider = { data }
        // 重新检测可见项
        recyclerView.post { checkVisibleItems() }
    }
}
