/*
 * Shows the devices the user owns and opens the control screen for a tapped device. initData
 * triggers DeviceViewModel.getMyDevices, and initListener collects deviceState. It switches
 * between the empty placeholder and the RecyclerView depending on whether DevicesLoaded carries
 * any items. ServerAdapter binds each PhoneDevice to one item_my_device row and sets its click
 * handler.
 */
package com.ld.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.ext.launchFlowActivity
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.TimeUtils
import com.ld.pay.databinding.ActivityMyDeviceBinding
import com.ld.pay.viewmodel.DeviceEvent
import com.ld.pay.viewmodel.DeviceViewModel
import com.ruffian.library.widget.RConstraintLayout
import java.util.Locale
import me.kang.engine.hide
import me.kang.engine.show

class MyDeviceActivity : ViewBindingActivity<DeviceViewModel, ActivityMyDeviceBinding>(
    ActivityMyDeviceBinding::inflate
) {

    companion object{
        /**
         * Sends no extras; the screen loads its own data in initData.
         */
        fun start(context: Context){
            context.startActivity(Intent(context,MyDeviceActivity::class.java))
        }
    }
    override fun initListener() {

        launchFlowActivity {
            viewModel.deviceState.collect { event ->
                when (event) {
                    is DeviceEvent.DevicesLoaded -> {
                        val items = event.items()
                        // Both branches set the visibility of both views, so the screen stays
                        // consistent if a later result goes from empty to non-empty or back.
                        if (items.isNullOrEmpty()) {
                            // No devices: show the empty placeholder instead of the list
                            binding.layoutEmpty.root.show()
                            binding.layoutEmpty.ivEmpty.setImageResource(com.ld.common.R.drawable.common_ic_no_order)

                            binding.rvMyDevice.hide()
                        } else {
                            serverAdapter.setList(event.items())

                            binding.layoutEmpty.root.hide()
                            binding.rvMyDevice.show()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        viewModel.getMyDevices()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvMyDevice.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvMyDevice.adapter = serverAdapter

        binding.ivBack.setOnClickListener { finish() }
    }

    /**
     * Created together with the activity, so it already exists when initView attaches it to
     * rvMyDevice.
     */
    private val serverAdapter = ServerAdapter()

    inner class ServerAdapter : BaseQuickAdapter<PhoneDevice, BaseViewHolder>(R.layout.item_my_device) {
        override fun convert(holder: BaseViewHolder, item: PhoneDevice) {
            holder.getView<ImageView>(R.id.ivDevice).loadImageWithBuilder(item.icon)
            // Locale.ROOT keeps the uppercase result independent of the device language; a null
            // deviceArea is passed on as null.
            holder.setText(R.id.tvServer, item.deviceArea?.uppercase(Locale.ROOT))
            holder.setText(R.id.tvDeviceId, "${item.phoneId}")
            holder.setText(R.id.tvDeviceName, item.name)
            holder.setText(
                R.id.tvLeftTime,
                TimeUtils.formatSecondsWithDays(context, item.expireSecond ?: 0L)
            )
            // The listener is replaced on every bind, so a recycled row always launches the
            // control screen for the device it currently shows.
            holder.getView<RConstraintLayout>(R.id.clRoot).setOnClickListener {
                ActivityARouterHelper.launcherYunControlActivity(item)
            }

        }

    }
}
