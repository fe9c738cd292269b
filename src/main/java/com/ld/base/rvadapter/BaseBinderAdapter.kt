/*
 * Multi-type adapter. addItemBinder records a class and its binder at the same index in two
 * parallel lists, and that index is the view type. getDefItemViewType finds the first recorded
 * class the item's class is assignable to. onCreateDefViewHolder asks that binder for the holder,
 * and convert hands each item to the binder of its holder's view type.
 */
package com.ld.base.rvadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * Adapter over items of several classes: each class is bound by the binder added for it with
 * [addItemBinder]; the view type of a row is the index of its item's binder.
 */
open class BaseBinderAdapter @JvmOverloads constructor(list: MutableList<Any>? = null) :
    BaseQuickAdapter<Any, BaseViewHolder>(0, list) {

    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<QuickViewBindingItemBinder<Any, *>>()

    @Suppress("UNCHECKED_CAST")
    @JvmOverloads
    fun <T : Any> addItemBinder(
        clazz: Class<out T>,
        binder: QuickViewBindingItemBinder<T, *>,
        callback: DiffUtil.ItemCallback<T>? = null
    ): BaseBinderAdapter {
        binder.adapter = this
        classes.add(clazz)
        // Both lists grow together so one index finds a class and its binder.
        binders.add(binder as QuickViewBindingItemBinder<Any, *>)
        return this
    }

    override fun getDefItemViewType(position: Int): Int {
        val itemClass = data[position].javaClass
        // First match wins, so a binder for a superclass added before one for its subclass also
        // takes the subclass items: with classes [Any, String], a String gets view type 0.
        val index = classes.indexOfFirst { it.isAssignableFrom(itemClass) }
        check(index >= 0) { "No item binder added for ${itemClass.name}" }
        return index
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        binders[viewType].onCreateViewHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun convert(holder: BaseViewHolder, item: Any) {
        val binder = binders[holder.itemViewType] as QuickViewBindingItemBinder<Any, androidx.viewbinding.ViewBinding>
        binder.convert(holder as QuickViewBindingItemBinder.BinderVBHolder<androidx.viewbinding.ViewBinding>, item)
    }
}
