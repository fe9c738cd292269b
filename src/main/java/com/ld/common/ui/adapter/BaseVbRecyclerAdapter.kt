/*
 * A RecyclerView adapter base that owns its item list and leaves inflation (createBinding) and
 * binding (bindItem) to subclasses. Each holder gets one click handler when it is created. That
 * handler looks up the holder's current position when clicked and forwards the item to the
 * listener set through setItemClickListener. Each mutation method changes the list first and then
 * sends the matching notify call.
 */
package com.ld.common.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ld.common.utils.LogUtils

abstract class BaseVbRecyclerAdapter<Data, Binding : ViewBinding> :
    RecyclerView.Adapter<BaseVbRecyclerAdapter.ViewBindingHolder<Binding>>() {

    private var itemClickListener: ((Data, Int) -> Unit)? = null

    class ViewBindingHolder<Binding : ViewBinding>(val binding: Binding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * The adapter owns this backing list. getItems returns the same object typed as a read-only
     * List.
     */
    private val items = arrayListOf<Data>()
    open fun getItems(): List<Data> {
        return items
    }

    /**
     * Out-of-range positions, including -1, return null instead of throwing.
     */
    fun getItem(position: Int): Data? {
        return if (position in items.indices) {
            items[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): Binding

    abstract fun bindItem(binding: Binding, item: Data, position: Int)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindingHolder<Binding> {
        // The position is resolved at click time rather than captured here, because holders are
        // recycled across positions.
        return ViewBindingHolder(createBinding(parent, viewType)).also { holder ->
            holder.itemView.setOnClickListener { view ->
                handleItemClick(holder = holder, adapter = this, view = view)
            }
        }
    }


    override fun onBindViewHolder(holder: ViewBindingHolder<Binding>, position: Int) {
        bindItem(holder.binding, items[position], position)
    }


    fun setItemClickListener(itemClickListener: (Data, Int) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    /**
     * A null list is ignored. Otherwise items are appended and the whole list is refreshed.
     */
    fun addItems(items: List<Data>?) {
        if (items == null) {
            return
        }
        this.items += items
        notifyDataSetChanged()
    }

    /**
     * The position must be within 0..size. The range-changed call rebinds shifted items so
     * bindItem receives their new positions, e.g. inserting at 2 into 4 items rebinds positions
     * 2..4.
     */
    fun insertItem(position: Int, item: Data) {
        this.items.add(position, item)
        notifyItemInserted(position)
        notifyItemRangeChanged(position, this.items.size - position)
    }

    /**
     * The position must be a valid index, or removeAt throws.
     */
    fun removeItem(position: Int) {
        this.items.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, this.items.size - position)
    }

    /**
     * Passing null leaves the adapter empty.
     */
    fun replaceItems(items: List<Data>?) {
        this.items.clear()
        if (items != null) {
            this.items += items
        }
        notifyDataSetChanged()
    }

    fun clearItems() {
        this.items.clear()
        notifyDataSetChanged()
    }

    private fun handleItemClick(
        holder: ViewBindingHolder<Binding>,
        adapter: BaseVbRecyclerAdapter<Data, Binding>,
        view: View
    ) {
        // This can be -1 when the holder has been removed. getItem then returns null and the click
        // is only logged, and a null element is handled the same way.
        val position = holder.adapterPosition
        val item = adapter.getItem(position)
        if (item == null) {
            LogUtils.error("invalid position: $position")
        } else {
            adapter.itemClickListener?.invoke(item, position)
        }
    }


}
