/*
 * Checks where a quick adapter places its header, empty view and data rows inside a real
 * RecyclerView under Robolectric. A small adapter binds each string into the platform's one-line
 * list item. The test counts rows before and after data arrives, then lays the list out so view
 * holders exist. Finally it clicks a data row to see which index the item-click listener receives.
 */
package com.ld.base.rvadapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseQuickAdapterTest {
    private class TextAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }

    @Test
    fun emptyViewStandsInForNoItemsAndClicksGiveDataPositionsAfterTheHeader() {
        val context = RuntimeEnvironment.getApplication()
        // Without a layout manager the RecyclerView lays out no children, so
        // findViewHolderForAdapterPosition would find nothing.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = TextAdapter()
        list.adapter = adapter
        adapter.setEmptyView(TextView(context))
        // With no data, the empty view is the adapter's single row.
        assertEquals(1, adapter.itemCount)

        adapter.addHeaderView(TextView(context))
        adapter.setList(listOf("a", "b"))
        // One header row plus two data rows gives 1 + 2 = 3; the empty view no longer counts.
        assertEquals(3, adapter.itemCount)
        var clicked = -1
        adapter.setOnItemClickListener { _, _, position -> clicked = position }
        // Measuring and laying out at a fixed 480 by 800 creates and binds the view holders that
        // the lookup below needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)

        // Adapter position 2 is the second data row, after the header at 0 and "a" at 1.
        val row = list.findViewHolderForAdapterPosition(2) as BaseViewHolder
        assertEquals("b", row.getView<TextView>(android.R.id.text1).text.toString())
        row.itemView.performClick()
        // The listener gets the data index: adapter position 2 minus one header row gives 1.
        assertEquals(1, clicked)
    }
}
