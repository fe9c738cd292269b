package com.ld.base.rvadapter.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * Binds the items of one class in a [BaseBinderAdapter] through a ViewBinding of their row.
 */
abstract class QuickViewBindingItemBinder<T, VB : ViewBinding> {

    /** The row holder: its binding is [viewBinding]. */
    class BinderVBHolder<VB : ViewBinding>(@JvmField val viewBinding: VB) : BaseViewHolder(viewBinding.root) {
        fun getViewBinding(): VB = viewBinding
    }

    /** The adapter this binder was added to. */
    lateinit var adapter: BaseBinderAdapter
        internal set

    val context: Context get() = adapter.context

    abstract fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    abstract fun convert(holder: BinderVBHolder<VB>, data: T)

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BinderVBHolder<VB> =
        BinderVBHolder(onCreateViewBinding(LayoutInflater.from(parent.context), parent, viewType))
}
