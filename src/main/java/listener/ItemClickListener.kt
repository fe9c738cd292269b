package listener

import android.view.View
import com.ld.base.rvadapter.BaseQuickAdapter

/**
 * Click on a list row (or on one of its child views) of a [BaseQuickAdapter]; position is the data
 * position, headers not counted.
 */
fun interface ItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
