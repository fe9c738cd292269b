/*
 * Shows a list of PlayHistoryBean entries. When the view is set up, a coroutine fetches the
 * history from the view model, attaches a new adapter and a vertical list layout to the records
 * list, and then gives the adapter the response's data. The adapter sends each PlayHistoryBean to
 * GameRecordsItemBinder, which inflates one row binding and fills in the start time, the game name
 * and the icon.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.mine.bean.PlayHistoryBean
import com.ld.mine.databinding.ActivityGameRecordsBinding
import com.ld.mine.databinding.ItemGameRecordsBinding
import com.ld.mine.viewmodel.GameRecordsViewModel
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import statusbar.StatusBarHelper

@Route(path = "/module_mine/game_records")
class GameRecordsActivity :
    ViewBindingActivity<GameRecordsViewModel, ActivityGameRecordsBinding>(
        ActivityGameRecordsBinding::inflate
    ) {

    override fun backgroundColor(): Int {
        return R.color.white
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitTitleBar(this, binding.topBar)
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        // lifecycleScope cancels this coroutine when the activity is destroyed, so a late response
        // never reaches a dead view. Running on Dispatchers.Main lets the binding be touched right
        // after the suspend call.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = viewModel.fetchPlayHistory()
            val adapter = GameRecordsAdapter()
            binding.recordsList.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(this@GameRecordsActivity, RecyclerView.VERTICAL, false)
            }
            // If the response is null, null is passed to setList.
            adapter.setList(response?.data)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }
    /**
     * Registers a single binder keyed by class, so only PlayHistoryBean items have a binder; the
     * list holds no other item type.
     */
    inner class GameRecordsAdapter : BaseBinderAdapter() {
        init {
            addItemBinder(PlayHistoryBean::class.java, GameRecordsItemBinder())
        }
    }
    inner class GameRecordsItemBinder :
        QuickViewBindingItemBinder<PlayHistoryBean, ItemGameRecordsBinding>() {
        /**
         * The row is inflated with attachToParent false, so the RecyclerView itself adds the row
         * to the list.
         */
        override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, i: Int): ItemGameRecordsBinding {
            return ItemGameRecordsBinding.inflate(layoutInflater, parent, false)
        }

        /**
         * Runs on every bind, including when a row is recycled, so all three views are overwritten
         * each time.
         */
        override fun convert(holder: BinderVBHolder<ItemGameRecordsBinding>, data: PlayHistoryBean) {
            holder.viewBinding.startTimeText.text = data.startTime
            holder.viewBinding.gameNameText.text = data.gameName
            // The icon is loaded asynchronously by ImageLoader into the row's image view, using
            // the binder's context.
            ImageLoader.loadImage(context, data.icon, holder.viewBinding.gameIcon)
        }
    }
}
