/*
 * Forwards list-update events, such as those from DiffUtil, to a BaseQuickAdapter, shifting each
 * position by the adapter's header count so that data indices match adapter rows. A removal
 * notifies one extra row when load-more is enabled and the adapter reports no items.
 */
package com.ld.base.rvadapter.diff

import androidx.recyclerview.widget.ListUpdateCallback
import com.ld.base.rvadapter.BaseQuickAdapter

class BrvahListUpdateCallback(private val mAdapter:BaseQuickAdapter<*, *>): ListUpdateCallback {


    override fun onChanged(position: Int, count: Int, payload: Any?) {
        // Adapter rows come after the headers, so with 2 headers data position 0 is adapter row 2.
        mAdapter.notifyItemRangeChanged(position + mAdapter.headerLayoutCount, count, payload)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        mAdapter.notifyItemMoved(fromPosition + mAdapter.headerLayoutCount, toPosition + mAdapter.headerLayoutCount)
    }

    override fun onInserted(position: Int, count: Int) {
        mAdapter.notifyItemRangeInserted(position + mAdapter.headerLayoutCount, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        // With load-more enabled and no items left, the load-more row is removed as well
        if (mAdapter.mLoadMoreModule?.isLoadMoreEnabled==true && mAdapter.itemCount==0) {
            // Example: with 1 header, removing 3 items at position 0 notifies 4 rows starting at
            // row 1.
            mAdapter.notifyItemRangeRemoved(position + mAdapter.headerLayoutCount, count+1)
        }else {
            mAdapter.notifyItemRangeRemoved(position + mAdapter.headerLayoutCount, count)
        }
    }
}
