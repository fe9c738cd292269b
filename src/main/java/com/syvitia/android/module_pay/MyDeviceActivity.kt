/*
 * Shows the user's cloud devices in a vertical list, or an empty-state view when there are none.
 * initView connects the list to an adapter and loads the device data once through the view model,
 * in a coroutine tied to the activity lifecycle. It then switches between the list and the empty
 * view based on the result. Each row shows the device's card icon, area, ID, alias and remaining
 * time, and tapping a row opens the control screen for that device.
 */
package com.syvitia.android.module_pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitia.android.module_pay.databinding.ActivityMyDeviceBinding
import com.syvitia.android.module_pay.viewmodel.DeviceViewModel
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.Records
import com.ld.common.utils.CardIconHelper
import com.ld.common.utils.RemainTimeFormatter
import com.ruffian.library.widget.RConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.gone
import me.kang.engine.visible
import statusbar.StatusBarHelper

class MyDeviceActivity :
    ViewBindingActivity<DeviceViewModel, ActivityMyDeviceBinding>(ActivityMyDeviceBinding::inflate) {

    private val deviceAdapter = ServerAdapter()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyDeviceActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTitleBar(this, mBinding.clTopBar)

        mBinding.rvMyDevice.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false)
        mBinding.rvMyDevice.adapter = deviceAdapter

        lifecycleScope.launch(Dispatchers.Main) {
            mViewModel.cloudDeviceState().let {
                // A null or failed result changes neither view, so whatever visibility the layout
                // set stays in place.
                if (it != null && it.isSuccess) {
                    // Null records and an empty list are handled the same way: the empty view
                    // replaces the list, and the early return skips setList.
                    if(it.data?.records.isNullOrEmpty()) {
                        mBinding.viewEmpty.llEmptyView.visible()
                        mBinding.rvMyDevice.gone()
                        return@let
                    }
                    deviceAdapter.setList(it.data?.records)
                    mBinding.viewEmpty.llEmptyView.gone()
                    mBinding.rvMyDevice.visible()
                }
            }
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }


    inner class ServerAdapter : BaseQuickAdapter<Records, BaseViewHolder>(R.layout.item_my_device) {
        override fun convert(holder: BaseViewHolder, item: Records) {
            holder.setImageResource(R.id.ivDevice,
                CardIconHelper.getCardIcon(item.cardType)
            )
            holder.setText(
                R.id.tvServer, item.area.uppercase())
            holder.setText(R.id.tvDeviceId, item.deviceId)
            holder.setText(R.id.tvDeviceName, item.alias)
            holder.setText(R.id.tvLeftTime,
                RemainTimeFormatter.format(
                    context, item.remainTime
                ))
            // The click listener is set again on every bind and replaces any earlier one, so a
            // recycled row always opens the device it is currently showing.
            holder.getView<RConstraintLayout>(R.id.clRoot).setOnClickListener { view: View ->
                ActivityARouterHelper.launcherYunControlActivity(item)
            }
        }
    }
}
