// Stand-in for BRV's BindingAdapter (com.drake.brv): a RecyclerView adapter that picks each model's layout by its
// class, binds it through onBind, wires clicks on child ids, and keeps checked positions (single or multiple).
package com.drake.brv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val typePool = LinkedHashMap<Class<*>, Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickPool = HashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null

    /**
     * Assigning headers or footers here leaves the list unrefreshed, unlike BRV, whose setters
     * call notifyDataSetChanged. A caller must refresh the adapter itself after changing them.
     */
    var headers: List<Any?> = emptyList()
    var footers: List<Any?> = emptyList()
    val headerCount get() = headers.size
    val modelCount get() = _models?.size ?: 0
    fun isHeader(position: Int) = position in 0 until headerCount
    fun isFooter(position: Int) = position >= headerCount + modelCount && position < itemCount

    private var _models: MutableList<Any?>? = null
    var models: List<Any?>?
        get() = _models
        set(value) {
            _models = value?.toMutableList()
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    /** Appends a page of models (PageRefreshLayout's later pages). */
    fun addModels(more: List<Any?>?) {
        if (more.isNullOrEmpty()) return
        val list = _models ?: mutableListOf<Any?>().also { _models = it }
        list.addAll(more)
        notifyItemRangeInserted(headerCount + list.size - more.size, more.size)
    }

    var singleMode = false
    val checkedPosition = mutableListOf<Int>()

    inline fun <reified M> addType(@LayoutRes layout: Int) { typePool[M::class.java] = layout }

    fun onBind(block: BindingViewHolder.() -> Unit) { onBind = block }
    fun onClick(@IdRes vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) { for (id in ids) clickPool[id] = block to false }
    fun onFastClick(@IdRes vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) { for (id in ids) clickPool[id] = block to true }
    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(this, block = block)

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) { onChecked = block }

    /** Checks or unchecks a row; in single mode checking one unchecks the one checked before. */
    fun setChecked(position: Int, checked: Boolean) {
        if (position !in 0 until itemCount || checkedPosition.contains(position) == checked) return
        if (checked && singleMode) checkedPosition.toList().forEach { setChecked(it, false) }
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        onChecked?.invoke(position, checked, checkedPosition.size == modelCount)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = when {
        isHeader(position) -> headers[position]
        isFooter(position) -> footers[position - headerCount - modelCount]
        else -> _models!![position - headerCount]
    } as M
    fun <M> getModelOrNull(position: Int): M? = if (position in 0 until itemCount) runCatching { getModel<M>(position) }.getOrNull() else null

    override fun getItemCount() = headerCount + modelCount + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position)
        return typePool.get(model?.javaClass as Class<*>?) ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException("no addType for ${model?.javaClass?.name} at $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((id, click) in clickPool) {
            var last = 0L
            holder.itemView.findViewById<View>(id)?.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (click.second && now - last < 500) return@setOnClickListener
                last = now
                click.first(holder, id)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = getModel(position)
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        var _data: Any? = null
        var viewBinding: ViewBinding? = null

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** The item's view binding, made once by the binding class's static bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B = viewBinding as? B
            ?: (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B).also { viewBinding = it }
    }
}
