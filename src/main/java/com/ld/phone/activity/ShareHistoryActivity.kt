/*
 * Shows two lists of shared devices, lend history and borrow history, and switches between them
 * with two tab views. Each load calls the view model in a main-thread coroutine, then either fills
 * the recycler with a new adapter or shows the empty view. currentTab is the shared state: it
 * decides which tab is highlighted and lets a reply meant for the other tab be dropped. From a row
 * the user can open the extend screen through the result launcher, or confirm and stop a share.
 * Both the launcher result and a successful stop reload a list and post a phone-list refresh
 * event.
 */
package com.ld.phone.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideUtils
import app.view2.ToastUtils2
import com.blankj.utilcode.util.ColorUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.ShareDevice
import com.ld.common.ext.registerOkResultLauncher
import com.ld.common.ext.showCommonTips
import com.ld.common.utils.TimeUtils
import com.ld.network.entity.ApiResponse
import com.ld.phone.R
import com.ld.phone.databinding.ActivityShareHistoryBinding
import com.ld.phone.viewmodel.ShareHistoryViewModel
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.show

class ShareHistoryActivity :
    ViewBindingActivity<ShareHistoryViewModel, ActivityShareHistoryBinding>(ActivityShareHistoryBinding::inflate) {

    private lateinit var activityResult: ActivityResultLauncher<Intent>
    /**
     * Starts at 0 so the first load in initView matches the lend tab. Both loaders compare against
     * it after their request returns.
     */
    private var currentTab: Int = 0//0表示出借记录tab，1表示借用记录tab

    override fun initView(bundle: Bundle?) {
        // Set up here so the row's extend action has a launcher to hand to the router. Its result
        // callback is onLaunchResult.
        activityResult = registerOkResultLauncher({
            onLaunchResult(it)
        })
        binding.c.setOnClickListener {
            onBackClick(it)
        }
        loadLendHistory()
        binding.g.setOnClickListener {
            onLendTabClick(it)
        }
        binding.f.setOnClickListener {
            onBorrowTabClick(it)
        }
    }

    private fun onLaunchResult(it: ActivityResult) {
        // Always reloads lend history, since only lend rows show the extend button. If the borrow
        // tab is active by then, the loader fetches but discards the reply.
        loadLendHistory()
        LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
    }

    private fun onBackClick(it: View) {
        finish()
    }

    private fun onLendTabClick(it: View) {
        // Tapping the tab that is already active does nothing, so it does not fetch again.
        if (currentTab == 0) return
        currentTab = 0
        binding.g.helper.setBackgroundColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_brand_yellow))
        binding.f.helper.setBackgroundColorNormal(Color.WHITE)
        loadLendHistory()
    }

    private fun onBorrowTabClick(it: View) {
        if (currentTab == 1) return
        currentTab = 1
        binding.f.helper.setBackgroundColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_brand_yellow))
        binding.g.helper.setBackgroundColorNormal(Color.WHITE)
        loadBorrowHistory()
    }

    /**
     * 加载借用分享设备历史记录
     */
    private fun loadBorrowHistory() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = viewModel.getShareDevices()
            // The reply may arrive after the user has switched tabs. For example, tap borrow, then
            // lend before borrow returns: currentTab is 0, so the borrow list is dropped and does
            // not replace the lend list.
            if (currentTab != 1) return@launch
            val sheet = response?.data
            // A null response, null data and an empty list all lead to the empty view.
            if (sheet != null && sheet.isNotEmpty()) {
                binding.e.show()
                binding.h.llEmptyView.hide()
                // Every load builds a new layout manager and adapter, so the scroll position is
                // not kept.
                binding.e.layoutManager = LinearLayoutManager(
                    this@ShareHistoryActivity, RecyclerView.VERTICAL, false
                )
                // false marks these as borrow rows, which hides the extend button.
                val adapter = ShareAdapter(false)
                adapter.setList(sheet)
                binding.e.adapter = adapter
            } else {
                binding.h.llEmptyView.show()
                binding.e.hide()
            }
        }
    }

    /**
     * 加载出借分享设备历史记录
     */
    private fun loadLendHistory() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = viewModel.getShareHistory()
            if (currentTab != 0) return@launch
            val devices = response?.data
            if (devices != null && devices.isNotEmpty()) {
                binding.e.show()
                binding.h.llEmptyView.hide()
                binding.e.layoutManager = LinearLayoutManager(
                    this@ShareHistoryActivity, RecyclerView.VERTICAL, false
                )
                // true keeps the extend button visible for lend rows.
                val adapter = ShareAdapter(true)
                adapter.setList(devices)
                binding.e.adapter = adapter
            } else {
                binding.h.llEmptyView.show()
                binding.e.hide()
            }
        }
    }

    inner class ShareAdapter(private val isLend: Boolean) :
        BaseQuickAdapter<ShareDevice, BaseViewHolder>(R.layout.item_share_device) {
        override fun convert(holder: BaseViewHolder, item: ShareDevice) {
            GlideUtils.loadUrl(context, item.icon, holder.getView<ImageView>(R.id.ivDeviceType))
            holder.setText(R.id.tvDeviceName, item.name)
            holder.setText(R.id.tvDeviceId, "${item.phoneId}")
            holder.setText(R.id.tvUserId, item.sourceUid)
            // A null createTime or expireTime becomes 0 before formatting. The UTC+8 label is
            // added as fixed text.
            holder.setText(
                R.id.tvStartTimeContent,
                TimeUtils.formatDateTime(item.createTime ?: 0) + "(UTC+8)"
            )
            holder.setText(
                R.id.tvEndTimeContent,
                TimeUtils.formatDateTime(item.expireTime ?: 0) + "(UTC+8)"
            )
            // Every row in one adapter shares the same isLend, so a hidden button stays hidden
            // within that list. The listener below then has no visible view to trigger it on
            // borrow rows.
            if (!isLend) holder.setGone(R.id.tvIncreaseTime, true)
            holder.getView<RTextView>(R.id.tvIncreaseTime).setOnClickListener {
                onIncreaseClick(item, it)
            }
            holder.getView<RTextView>(R.id.tvCancel).setOnClickListener {
                onCancelClick(item, it)
            }
        }

        private fun onIncreaseClick(item: ShareDevice, view: View) {
            ActivityARouterHelper.launchIncreaseShareActivity(
                this@ShareHistoryActivity,
                item,
                this@ShareHistoryActivity.activityResult
            )
        }

        private fun onCancelClick(item: ShareDevice, view: View) {
            // The confirm text is the right button and runs stopShare. The left cancel button has
            // no callback and only closes the prompt.
            this@ShareHistoryActivity.showCommonTips(
                getString(com.ld.common.R.string.common_tips),
                getString(com.ld.common.R.string.phone_stop_share),
                getString(com.ld.common.R.string.common_confirm),
                leftText = getString(com.ld.common.R.string.common_cancel),
                rightCallback = {
                    stopShare(item)
                })
        }

        private fun stopShare(item: ShareDevice) {
            lifecycleScope.launch(Dispatchers.Main) {
                // The request takes a list of ids. A null id is sent as 0 in a one-element list.
                val shareId = arrayListOf(item.id ?: 0)
                val response = viewModel.removeShareHistory(shareId)
                // A null response is treated as a failure, and its missing msg is passed on to the
                // toast.
                if (response?.isSuccess() == true) {
                    // Reloads the list this adapter was built for. The loader's own currentTab
                    // check still drops the reply if the user has switched tabs.
                    if (isLend) {
                        loadLendHistory()
                    } else {
                        loadBorrowHistory()
                    }
                    LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                    ToastUtils2.showRes(com.ld.common.R.string.common_succeed)
                } else {
                    ToastUtils2.showToast(response?.msg)
                }
            }
        }
    }
}
