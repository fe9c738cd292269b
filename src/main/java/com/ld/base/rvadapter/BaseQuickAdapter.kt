/*
 * Maps adapter positions onto sections in order: at most one header row (a LinearLayout holding
 * all header views), then the data rows or a single empty row, then at most one footer row, then
 * the load-more row. getItemCount and getItemViewType derive each section from the containers'
 * child counts and the data size. The bind, click and notify methods subtract or add
 * headerLayoutCount to convert between adapter and data positions. Header, empty, footer and
 * load-more rows use reserved view types; every other type is a data row, created by
 * onCreateDefViewHolder and bound by convert.
 */
package com.ld.base.rvadapter

import adaptermodule.AdapterModule
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.module.BaseLoadMoreModule
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import listener.ItemClickListener
import java.lang.reflect.ParameterizedType

/**
 * RecyclerView adapter over a list of items: each item is bound by [convert] into a row inflated
 * from [layoutResId]. Header views come before the items and footer views after them; the empty
 * view stands in for the items (and footers) while the list is empty; an adapter that is an
 * AdapterModule ends with the load-more row. Positions given to listeners are data positions
 * (headers not counted).
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    /**
     * Replaced only by setNewInstance; the other edit methods change this list in place.
     */
    var data: MutableList<T> = data ?: arrayListOf()
        private set

    private var headerLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null
    private var emptyLayout: FrameLayout? = null
    private var onItemClickListener: ItemClickListener? = null
    private var onItemChildClickListener: ItemClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()
    private var attachedRecyclerView: RecyclerView? = null

    /**
     * Decided once at construction: only subclasses that implement AdapterModule get a load-more
     * module.
     */
    val mLoadMoreModule: BaseLoadMoreModule? = if (this is AdapterModule) BaseLoadMoreModule(this) else null

    /**
     * Throws for adapters without the module.
     */
    val loadMoreModule: BaseLoadMoreModule
        get() = checkNotNull(mLoadMoreModule) { "${javaClass.simpleName} is not an AdapterModule" }

    /**
     * Set on attach and cleared on detach; context and setEmptyView(Int) throw while the adapter
     * is detached.
     */
    val recyclerView: RecyclerView
        get() = attachedRecyclerView ?: throw IllegalStateException("The adapter is not attached to a RecyclerView")

    val context: Context get() = recyclerView.context

    /** 1 while header views are set, else 0. */
    val headerLayoutCount: Int get() = if ((headerLayout?.childCount ?: 0) > 0) 1 else 0

    /** 1 while footer views are set and the items show, else 0. */
    val footerLayoutCount: Int get() = if ((footerLayout?.childCount ?: 0) > 0 && !isShowingEmpty()) 1 else 0

    private val loadMoreViewCount: Int get() = if (mLoadMoreModule?.hasLoadMoreView() == true) 1 else 0

    protected abstract fun convert(holder: VH, item: T)

    /** Partial rebind with the payloads of notifyItemChanged; does nothing unless overridden. */
    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    /**
     * Receives the data position. The default from RecyclerView.Adapter is 0, so a single-type
     * adapter gives every data row type 0.
     */
    protected open fun getDefItemViewType(position: Int): Int = super.getItemViewType(position)

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** Builds a holder of the adapter's VH type (it needs a constructor taking the row view). */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        // Walks up from the runtime class to the first generic superclass whose second type
        // argument is a BaseViewHolder subclass; class A : BaseQuickAdapter<Item, MyHolder> finds
        // MyHolder.
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                val holderType = superType.actualTypeArguments.getOrNull(1)
                if (holderType is Class<*> && BaseViewHolder::class.java.isAssignableFrom(holderType)) {
                    // getDeclaredConstructor throws if the holder has no (View) constructor;
                    // setting it accessible lets a private one be used.
                    val constructor = holderType.getDeclaredConstructor(View::class.java)
                    constructor.isAccessible = true
                    return constructor.newInstance(view) as VH
                }
            }
            type = type.superclass
        }
        // Falls back to a plain BaseViewHolder when no superclass names a concrete holder class,
        // such as a subclass still generic in VH.
        return BaseViewHolder(view) as VH
    }

    /**
     * The empty row shows only when an empty view is set and there are no items.
     */
    private fun isShowingEmpty() = (emptyLayout?.childCount ?: 0) > 0 && data.isEmpty()

    /**
     * With header views, 3 items, a footer view and a load-more view: 1 + 3 + 1 + 1 = 6. With no
     * items and an empty view set: 1 + 1 + 0 + 1 = 3, the footer hidden by footerLayoutCount.
     */
    override fun getItemCount(): Int =
        headerLayoutCount + (if (isShowingEmpty()) 1 else data.size) + footerLayoutCount + loadMoreViewCount

    /**
     * Checks run in section order: with 1 header row, 3 items, a footer and load-more, positions 0
     * to 5 give HEADER_VIEW, three data types, FOOTER_VIEW and LOAD_MORE_VIEW.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headerLayoutCount -> HEADER_VIEW
        isShowingEmpty() -> EMPTY_VIEW
        position - headerLayoutCount < data.size -> getDefItemViewType(position - headerLayoutCount)
        position - headerLayoutCount - data.size < footerLayoutCount -> FOOTER_VIEW
        else -> LOAD_MORE_VIEW
    }

    /**
     * Each container is a single view, so detach takes it out of any earlier holder before a new
     * holder wraps it. The !! relies on these types being returned only while their layout exists.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = when (viewType) {
        HEADER_VIEW -> createBaseViewHolder(detach(headerLayout!!))
        EMPTY_VIEW -> createBaseViewHolder(detach(emptyLayout!!))
        FOOTER_VIEW -> createBaseViewHolder(detach(footerLayout!!))
        // The load-more row's view comes from the module's load-more view, built against the
        // parent.
        LOAD_MORE_VIEW -> createBaseViewHolder(loadMoreModule.loadMoreView.getRootView(parent))
        else -> onCreateDefViewHolder(parent, viewType).also { bindViewClickListener(it) }
    }

    private fun detach(view: View): View = view.apply { (parent as? ViewGroup)?.removeView(this) }

    /**
     * Listeners are attached when a holder is created. Rows created before a listener is set get
     * no handler, and with no item listener no click handler is installed.
     */
    private fun bindViewClickListener(holder: VH) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                // The position is read at click time, so it stays correct after inserts and
                // removals; NO_POSITION, for a row being removed, is ignored.
                if (position != RecyclerView.NO_POSITION) onItemClick(v, position - headerLayoutCount)
            }
        }
        onItemChildClickListener?.let { listener ->
            for (id in childClickViewIds) {
                // Ids that a row's layout does not contain are skipped.
                holder.getViewOrNull<View>(id)?.setOnClickListener { v ->
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) listener.onItemClick(this, v, position - headerLayoutCount)
                }
            }
        }
    }

    /** A tap on a data row; tells the item click listener. */
    protected open fun onItemClick(v: View, position: Int) {
        onItemClickListener?.onItemClick(this, v, position)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Data rows get convert with the data position. Header, empty and footer rows hold their
        // own views and need no binding. Binding the load-more row also calls the module's
        // autoLoadMore before drawing its status.
        if (isDataRow(holder.itemViewType)) {
            convert(holder, getItem(position - headerLayoutCount))
        } else if (holder.itemViewType == LOAD_MORE_VIEW) {
            loadMoreModule.autoLoadMore()
            loadMoreModule.loadMoreView.convert(holder, loadMoreModule.loadMoreStatus)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind; payloads for non-data rows are dropped.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (isDataRow(holder.itemViewType)) {
            convert(holder, getItem(position - headerLayoutCount), payloads)
        }
    }

    private fun isDataRow(viewType: Int) =
        viewType != HEADER_VIEW && viewType != EMPTY_VIEW && viewType != FOOTER_VIEW && viewType != LOAD_MORE_VIEW

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    fun getItem(position: Int): T = data[position]

    fun getItemOrNull(position: Int): T? = data.getOrNull(position)

    /** Data position of the item, or -1. */
    fun getItemPosition(item: T?): Int = if (item != null && data.isNotEmpty()) data.indexOf(item) else -1

    /** Shows a copy of the list (the list given is not kept). */
    open fun setList(list: Collection<T>?) {
        // When list is data itself, the clear is skipped, since it would empty the source before
        // the copy.
        if (list !== data) {
            data.clear()
            if (!list.isNullOrEmpty()) data.addAll(list)
        }
        notifyDataSetChanged()
    }

    /** Shows the list itself: later changes to it show after a notify. */
    open fun setNewInstance(list: MutableList<T>?) {
        // The same instance counts as no change and sends no notify.
        if (list === data) return
        data = list ?: arrayListOf()
        notifyDataSetChanged()
    }

    open fun setNewData(list: MutableList<T>?) = setNewInstance(list)

    open fun setData(index: Int, item: T) {
        // Indexes at or past the end are ignored.
        if (index >= data.size) return
        data[index] = item
        notifyItemChanged(index + headerLayoutCount)
    }

    open fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1 + headerLayoutCount)
    }

    open fun addData(position: Int, item: T) {
        data.add(position, item)
        notifyItemInserted(position + headerLayoutCount)
    }

    open fun addData(newData: Collection<T>) {
        data.addAll(newData)
        // With 2 items, a header row and 3 new items, the range starts at 5 - 3 + 1 = 3 and covers
        // 3 rows.
        notifyItemRangeInserted(data.size - newData.size + headerLayoutCount, newData.size)
    }

    open fun remove(item: T) {
        val index = data.indexOf(item)
        // Only the first equal item is removed.
        if (index != -1) removeAt(index)
    }

    open fun removeAt(position: Int) {
        if (position >= data.size) return
        data.removeAt(position)
        val internalPosition = position + headerLayoutCount
        notifyItemRemoved(internalPosition)
        // Rebinds the rows after the removed one to the end: removing data position 1 of 4 leaves
        // 3 items and rebinds 3 - 1 = 2 rows.
        notifyItemRangeChanged(internalPosition, data.size - position)
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: ItemClickListener?) {
        onItemChildClickListener = listener
    }

    /** Child views (by id) of each row whose clicks go to the item child click listener. */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        // Applies only to rows created after this call, since the ids are read at holder creation;
        // the set drops duplicates and keeps insertion order.
        childClickViewIds.addAll(viewIds.toList())
    }

    fun addHeaderView(view: View): Int {
        // The header container is created on first use and reused for later headers.
        val header = headerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerLayout = this
        }
        val hadHeader = header.childCount > 0
        header.addView(view)
        // The first header view inserts the header row at 0; later ones only change that row.
        if (hadHeader) notifyItemChanged(0) else notifyItemInserted(0)
        // The index of the new view inside the header container.
        return header.childCount - 1
    }

    /** Replaces the footer views with this one. */
    fun setFooterView(view: View) {
        val footer = footerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            footerLayout = this
        }
        // Only one footer view is kept.
        footer.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        footer.addView(view)
        // A full notify, since the footer row may appear or disappear and shift the load-more row.
        notifyDataSetChanged()
    }

    fun setEmptyView(view: View) {
        val empty = emptyLayout ?: FrameLayout(view.context).apply {
            // MATCH_PARENT height lets the empty view fill the list.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            emptyLayout = this
        }
        empty.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        empty.addView(view)
        notifyDataSetChanged()
    }

    fun setEmptyView(@LayoutRes layoutResId: Int) {
        // Needs the adapter attached, because recyclerView throws otherwise.
        setEmptyView(LayoutInflater.from(recyclerView.context).inflate(layoutResId, recyclerView, false))
    }

    fun removeEmptyView() {
        // Nothing is notified when no empty view is set.
        if (emptyLayout?.childCount ?: 0 > 0) {
            emptyLayout?.removeAllViews()
            notifyDataSetChanged()
        }
    }

    /** The view with this id in the row showing the item at this data position, if that row exists. */
    fun getViewByPosition(position: Int, @IdRes viewId: Int): View? {
        // Looks up the row by layout position, so rows not currently laid out give null.
        val holder = attachedRecyclerView?.findViewHolderForLayoutPosition(position + headerLayoutCount) as? BaseViewHolder
        return holder?.getViewOrNull(viewId)
    }

    /**
     * Reserved view types for the adapter's own rows; a data view type equal to any of them would
     * be treated as a non-data row.
     */
    companion object {
        const val HEADER_VIEW = 0x10000111
        const val EMPTY_VIEW = 0x10000555
        const val FOOTER_VIEW = 0x10000333
        const val LOAD_MORE_VIEW = 0x10000222
    }
}
