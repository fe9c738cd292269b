/*
 * Shows a horizontal row of favorite games, optionally ending with an "add game" tile. setData
 * keeps the list, appends the placeholder when there is room and rebuilds the adapter. For each
 * item, the binder either wires the add tile to the add listener or loads the game icon and opens
 * game details on click. A long press toggles delete mode for every item at once by writing to the
 * shared list and refreshing the whole adapter. Tapping a delete icon reports the game id to the
 * delete listener; both listeners are optional and clicks do nothing until they are set.
 */
package com.ld.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.home.R
import com.ld.home.api.MyFavorite
import com.ld.home.databinding.ItemQuickStartBinding
import com.ld.home.databinding.LayoutQuickStartBinding
import java.util.ArrayList
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.gone
import me.kang.engine.visible
import image.ImageLoader

class QuickStartLayout(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {
    /**
     * Inflated into this layout on first access, so the row's views exist only once the binding is
     * read.
     */
    val mBinding: LayoutQuickStartBinding by lazy { LayoutQuickStartBinding.inflate(LayoutInflater.from(context), this, true) }
    private var addGameListener: (() -> Unit)? = null
    private var deleteGameListener: ((Int) -> Unit)? = null
    /**
     * The same list object given to setData; setAllDeleteVisible writes delete flags into it.
     */
    private var games: ArrayList<MyFavorite>? = null

    fun setData(games: ArrayList<MyFavorite>) {
        // The caller's list is changed in place, so calling twice on a three-item list grows it to
        // four and then to five.
        this.games = games
        // With fewer than five favorites, a trailing placeholder item offers the "add game" action
        if (games.size < 5)
            games.add(MyFavorite("", 0, 0, "", "", 0, 0, "", 0, "", 0, false, true))
        // A new layout manager and adapter replace the old ones on every call.
        mBinding.quickStartList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.quickStartList.adapter = QuickStartAdapter().apply { setList(games) }
    }

    fun setOnAddGameListener(onAddGame: () -> Unit) {
        addGameListener = onAddGame
    }

    fun setOnDeleteGameListener(onDeleteGame: (Int) -> Unit) {
        deleteGameListener = onDeleteGame
    }

    inner class QuickStartAdapter : BaseBinderAdapter() {
        init {
            addItemBinder(MyFavorite::class.java, QuickStartBinder(), null)
        }
    }

    inner class QuickStartBinder : QuickViewBindingItemBinder<MyFavorite, ItemQuickStartBinding>() {
        override fun convert(holder: BinderVBHolder<ItemQuickStartBinding>, data: MyFavorite) {
            holder.viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Set on every bind because views are recycled: position 0 gets 16dp, all others
                // 6dp.
                marginStart = AutoSizeUtils.dp2px(context, if (holder.absoluteAdapterPosition == 0) 16f else 6f)
            }
            if (data.isAddView) {
                holder.viewBinding.ivDelete.gone()
                ImageLoader.loadDrawable(context, R.drawable.ic_quick_start_extra_add, holder.viewBinding.ivGame, me.kang.engine.R.drawable.bg_placeholder_white)
                holder.viewBinding.ivGame.setOnClickListener { addGameListener?.invoke() }
            } else {
                ImageLoader.loadUrl(context, data.icon, holder.viewBinding.ivGame, me.kang.engine.R.drawable.bg_placeholder_white)
                holder.viewBinding.ivGame.setOnClickListener {
                    ActivityARouterHelper.launcherGameDetails(data.id, data.icon, data.cover, data.gameName)
                }
                holder.viewBinding.ivGame.setOnLongClickListener {
                    // Flips this item's flag and copies it to all items, so one long press shows
                    // or hides every delete icon.
                    data.deleteVisible = !data.deleteVisible
                    setAllDeleteVisible(data.deleteVisible)
                    return@setOnLongClickListener true
                }
            }
            // Visibility is set on every bind so that a reused view does not keep a previous
            // item's delete icon.
            if (!data.isAddView && data.deleteVisible)
                holder.viewBinding.ivDelete.visible()
            else
                holder.viewBinding.ivDelete.gone()
            // Reports the game's id, not its position in the list.
            holder.viewBinding.ivDelete.setOnClickListener { deleteGameListener?.invoke(data.id) }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setAllDeleteVisible(deleteVisible: Boolean) {
            games?.forEach { it.deleteVisible = deleteVisible }
            // A full refresh is used because any item's flag may have changed.
            adapter.notifyDataSetChanged()
        }

        override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemQuickStartBinding {
            return ItemQuickStartBinding.inflate(layoutInflater, parent, false)
        }
    }
}
