/*
 * Exposes a list as an item source looked up by index.
 */
package widget

import adapter.ItemSource

class ListSource<T>(private var items: List<T>) : ItemSource<T> {
    override fun size(): Int = items.size

    override fun getItem(index: Int): T {
        // An index out of range returns the first item instead of throwing.
        return if (index < 0 || index >= items.size) {
            items[0]
        } else {
            items[index]
        }
    }

    override fun indexOf(item: T?): Int {
        return items.indexOf(item)
    }
}
