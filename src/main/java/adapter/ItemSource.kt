package adapter

import com.contrarywind.adapter.WheelAdapter

/** The items a wheel shows (ListSource): the wheel's adapter, counted by size(). */
interface ItemSource<T> : WheelAdapter<T> {
    fun size(): Int

    override fun getItemsCount(): Int = size()
}
