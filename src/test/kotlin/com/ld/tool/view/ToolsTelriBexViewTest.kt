/*
 * Builds ToolsTelriBexView by hand and checks its phone list and its taps. updatePhoneList gives
 * the phone rows and addNewPhoneDevice adds a trial entry after them. Each listener callback
 * appends a string to events, so a test can assert both which callbacks ran and their order.
 */
package com.ld.tool.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ld.common.bean.PhoneDevice
import com.ld.tool.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolsTelriBexViewTest {
    /**
     * Filled in callback order: "open <id>" for a phone row, "trial" for the trial entry, "title
     * <connected>" for the title.
     */
    private val events = mutableListOf<String>()
    /**
     * The view is inflated in an AppCompat theme wrapper, as its layout needs a theme.
     */
    private val view = ToolsTelriBexView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat)
    ).apply {
        setOnPhoneItemClickListener(object : PhoneDeviceListener {
            override fun onDeviceSelected(device: PhoneDevice) { events += "open ${device.phoneId}" }
            override fun onConnectionChanged(connected: Boolean) { events += "title $connected" }
            override fun onRefresh() { events += "trial" }
        })
    }

    /**
     * Measures exactly 1080 px wide and at most 800 px tall, then lays out, so the RecyclerView
     * binds its rows. The list is child 1; child 0 is the title.
     */
    private fun rows(): RecyclerView {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
        return view.getChildAt(1) as RecyclerView
    }

    @Test
    fun phonesComeFirstAndTheTrialEntryLastWithItsCoins() {
        // Adds the trial entry with its 30 coins, before the phone list is set.
        view.addNewPhoneDevice(30)
        view.updatePhoneList(listOf(PhoneDevice(phoneId = 7, name = "Phone 7")))
        val list = rows()
        // One row for Phone 7 and one for the trial entry.
        assertEquals(2, list.childCount)
        assertEquals("Phone 7", list.getChildAt(0).findViewById<TextView>(R.id.tv_phone_id)!!.text)
        // The trial row shows ll_empty and hides the phone row's root.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.ll_empty)!!.visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.root)!!.visibility)

        list.getChildAt(0).findViewById<View>(R.id.root)!!.performClick()
        list.getChildAt(1).findViewById<View>(R.id.ll_empty)!!.performClick()
        view.getChildAt(0).performClick()
        // With a phone listed, the title's tap reports true.
        assertEquals(listOf("open 7", "trial", "title true"), events)
    }

    @Test
    fun withoutPhonesTheTitleAsksToBuyOne() {
        view.updatePhoneList(emptyList())
        // No rows at all: the trial entry appears only after addNewPhoneDevice.
        assertEquals(0, rows().childCount)
        view.getChildAt(0).performClick()
        assertEquals(listOf("title false"), events)
    }
}
