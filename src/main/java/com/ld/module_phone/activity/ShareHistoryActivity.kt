/*
 * Shows the device-sharing history in two tabs: the lend list (index 0) and the borrow list (index
 * 1). Each tab click restyles both tab buttons and reloads its list through the view model inside
 * lifecycleScope. When the data arrives, the currently selected tab is checked, and the result is
 * dropped if the user has switched tabs. Each row can open the increase-share screen, though only
 * on the lend tab. Each row can also stop a share after a confirmation dialog, which then reloads
 * the tab that row belongs to.
 */
package com.ld.module_phone.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ui.dialog.CommonDialog1
import com.ld.common.utils.CardIconHelper
import com.ld.module_phone.api.LendHistory
import com.ld.module_phone.viewmodel.ShareHistoryViewModel
import com.ld.phone.R
import com.ld.phone.databinding.ActivityShareHistoryBinding
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.show
import statusbar.StatusBarHelper
import image.ImageLoader

/** 共享记录页面：借出 / 借入列表 */
@Route(path = "/phone/share_history")
class ShareHistoryActivity :
    ViewBindingActivity<ShareHistoryViewModel, ActivityShareHistoryBinding>(ActivityShareHistoryBinding::inflate) {
    /**
     * Selected tab, where 0 is lend and 1 is borrow. It starts at 0, which matches the lend load
     * in initView, and every load coroutine re-reads it after its request returns.
     */
    private var currentIndex = 0
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, mBinding.statusBarView)

        mBinding.ivBack.setOnClickListener { finish() }
        loadLendHistory()
        mBinding.tvLend.setOnClickListener {
            // Tapping the already selected tab does nothing, so repeated taps neither restyle the
            // buttons nor start another request.
            if (currentIndex == 0) {
                return@setOnClickListener
            }
            currentIndex = 0
            mBinding.tvLend.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            mBinding.tvLend.setTextColor(Color.WHITE)
            mBinding.tvBorrow.setTextColor(Color.parseColor("#121212"))
            mBinding.tvBorrow.helper.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
            loadLendHistory()
        }
        mBinding.tvBorrow.setOnClickListener {
            if (currentIndex == 1) {
                return@setOnClickListener
            }
            currentIndex = 1
            mBinding.tvBorrow.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            mBinding.tvBorrow.setTextColor(Color.WHITE)
            mBinding.tvLend.helper.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
            mBinding.tvLend.setTextColor(Color.parseColor("#121212"))
            loadBorrowHistory()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return for request code 101 refreshes the lend list. If the borrow tab is
        // selected by then, loadLendHistory discards the result.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            loadLendHistory()
        }
    }

    /**
     * Fills the borrow tab from getLendHistory, using an adapter built with lend set to false.
     */
    private fun loadBorrowHistory() {
        lifecycleScope.launch(Dispatchers.Main) {
            val history = mViewModel.getLendHistory()?.data
            // This check comes after the suspend call. If the user taps borrow and then lend
            // before the response arrives, currentIndex is 0 here, so borrow rows never replace
            // the lend list.
            if (currentIndex != 1) return@launch
            // A null response, null data or an empty list all show the empty view and hide the
            // list.
            if (history.isNullOrEmpty()) {
                mBinding.viewNoData.llEmptyView.show()
                mBinding.rvHistory.hide()
                return@launch
            }
            mBinding.rvHistory.show()
            mBinding.viewNoData.llEmptyView.hide()
            // Every load installs a new layout manager and a new adapter, so the whole list is
            // replaced rather than updated.
            mBinding.rvHistory.layoutManager = LinearLayoutManager(
                this@ShareHistoryActivity, RecyclerView.VERTICAL, false
            )
            val adapter = ShareAdapter(false)
            adapter.setList(history)
            mBinding.rvHistory.adapter = adapter
        }
    }

    private fun loadLendHistory() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The lend tab's rows come from getShareHistory.
            val history = mViewModel.getShareHistory()?.data
            if (currentIndex != 0) return@launch
            if (history.isNullOrEmpty()) {
                mBinding.viewNoData.llEmptyView.show()
                mBinding.rvHistory.hide()
                return@launch
            }
            mBinding.rvHistory.show()
            mBinding.viewNoData.llEmptyView.hide()
            mBinding.rvHistory.layoutManager = LinearLayoutManager(
                this@ShareHistoryActivity, RecyclerView.VERTICAL, false
            )
            val adapter = ShareAdapter(true)
            adapter.setList(history)
            mBinding.rvHistory.adapter = adapter
        }
    }

    /**
     * The lend flag is fixed for the adapter's lifetime. It controls whether the increase-time
     * button is shown and which tab is reloaded after a row is cancelled.
     */
    inner class ShareAdapter(private val lend: Boolean) :
        BaseQuickAdapter<LendHistory, BaseViewHolder>(R.layout.item_share_device) {
        override fun convert(holder: BaseViewHolder, item: LendHistory) {
            val imgDrawable = CardIconHelper.getCardIcon(item.cardType)
            ImageLoader.load(context, imgDrawable, holder.getView(R.id.ivDeviceType))

            holder.setText(R.id.tvDeviceName, item.note)
            holder.setText(R.id.tvDeviceId, item.deviceId)
            holder.setText(R.id.tvUserId, item.uid)
            holder.setText(R.id.tvStartTimeContent, item.startTime)
            holder.setText(R.id.tvEndTimeContent, item.endTime)
            // The button is only hidden, never shown again. This is sufficient because an
            // adapter's rows are all of one kind, and a tab switch replaces the adapter.
            if (!lend) {
                holder.setGone(R.id.tvIncreaseTime, true)
            }
            // The listener is attached even on the borrow tab, where the gone view cannot receive
            // clicks.
            holder.getView<RTextView>(R.id.tvIncreaseTime).setOnClickListener {
                ActivityARouterHelper.launchIncreaseShareActivity(
                    this@ShareHistoryActivity,
                    item.uid,
                    item.deviceId,
                    item.cardType,
                    item.osVersion
                )

            }
            holder.getView<RTextView>(R.id.tvCancel).setOnClickListener {
                CommonDialog1.show(supportFragmentManager,
                    com.ld.common.R.drawable.ic_reward_vip_fail,
                    getString(com.ld.common.R.string.tip),
                    getString(com.ld.common.R.string.phone_stop_share),
                    getString(com.ld.common.R.string.common_confirm),
                    getString(com.ld.common.R.string.game_page_cancel),
                    onPositiveButtonClickListener = {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Stops the share identified by lendId and deviceId. On success, it
                            // reloads whichever tab this adapter serves.
                            val unLendResponse = mViewModel.unlendDevices(item.lendId, item.deviceId)
                            if (unLendResponse?.isSuccess == true) {
                                if (lend) {
                                    loadLendHistory()
                                } else {
                                    loadBorrowHistory()
                                }
                                ToastUtils.T(com.ld.common.R.string.toast_succeed)
                            } else {
                                // On failure, the response's message is shown; when the response
                                // itself is null, the message argument is null.
                                ToastUtils.W(unLendResponse?.msg)
                            }
                        }
                    })
            }
        }
    }
}
