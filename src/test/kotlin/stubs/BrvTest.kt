package stubs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrvTest {
    @Test
    fun adapterBindsModelsReportsClicksAndKeepsOneChecked() {
        val clicked = mutableListOf<String>()
        val changes = mutableListOf<Pair<Int, Boolean>>()
        val rv = RecyclerView(ApplicationProvider.getApplicationContext())
        rv.linear().setup {
            singleMode = true
            addType<String>(android.R.layout.simple_list_item_1)
            onBind { (itemView as TextView).text = getModel<String>() }
            onClick(android.R.id.text1) { clicked += getModel<String>() }
            onChecked { position, checked, _ -> changes += position to checked }
        }
        rv.models = listOf("a", "b")
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 100, 500)
        assertEquals("b", (rv.getChildAt(1) as TextView).text)
        rv.getChildAt(1).performClick()
        assertEquals(listOf("b"), clicked)
        rv.bindingAdapter.setChecked(0, true)
        rv.bindingAdapter.setChecked(1, true)
        assertEquals(listOf(1), rv.bindingAdapter.checkedPosition)
        assertEquals(listOf(0 to true, 0 to false, 1 to true), changes)
    }
}
