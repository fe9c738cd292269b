/*
 * Device list page for renewal, where the user picks one cloud phone and returns it to the caller.
 * initData asks the view model for the user's devices. DeviceListCollector receives the resulting
 * events, sorts the devices by expiry and preselects the one whose phoneId came in the arguments.
 * selectedPosition is the shared state: the collector and row taps write it, and bindItem and
 * confirmSelection read it. Confirming posts the chosen device, or null, on the
 * "EVENT_SELECT_PHONE_DEVICE" bus key and finishes the activity.
 */
package com.ld.phone.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.bean.PhoneDevice
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.setupCustomBind
import com.ld.common.ext.show
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.common.utils.LogUtils
import com.ld.common.utils.TimeUtils
import com.ld.phone.R
import com.ld.phone.databinding.FragmentRenewalPhoneDeviceBinding
import com.ld.phone.databinding.ItemPhoneRenewalBinding
import com.ld.phone.model.PhoneRenewalResult
import com.ld.phone.model.PhoneRenewalViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 设备续费页
 */
@SuppressLint("NotifyDataSetChanged")
class RenewalDeviceFragment: ViewBindingFragment<PhoneRenewalViewModel, FragmentRenewalPhoneDeviceBinding>(FragmentRenewalPhoneDeviceBinding::inflate) {

    // 初始选中的项
    private var selectedPosition: Int = -1

    /**
     * A missing "phoneId" argument falls back to 0L, so no device is preselected unless one has
     * that ID.
     */
    override fun initViewObservable() {
        //获取云机ID
        val phoneId = arguments?.getLong("phoneId") ?: 0L

        //监听VM事件
        launchFlowFragment {
            viewModel.events.collect(DeviceListCollector(this@RenewalDeviceFragment, phoneId))
        }
    }

    private fun bindItem(onBind: BindingAdapter.BindingViewHolder) {
        val itemBinding = onBind.getBinding<ItemPhoneRenewalBinding>()
        val model = onBind.getModel<PhoneDevice>()
        itemBinding.run {
            tvPhoneName.text = model.name
            ivIcon.loadImageWithBuilder(model.icon)
            tvPhoneID.text = "ID ${model.phoneId}"
            tvAreaValue.text = model.deviceArea
            tvOSValue.text = model.osVersion
            // A null expiry is shown as zero seconds.
            tvTime.text = TimeUtils.formatSecondsWithDays(onBind.context, model.expireSecond ?: 0L)
            // Each row compares its own adapter position with selectedPosition; -1 matches no row,
            // so nothing is highlighted.
            if (selectedPosition == onBind.bindingAdapterPosition) {
                ivSelected.isSelected = true
                ivTag.show()
            } else {
                ivSelected.isSelected = false
                ivTag.hide()
            }
        }
    }

    override fun initData() {
        // 加载设备列表
        viewModel.myDevice()
    }

    override fun initView(view: Bundle?) {
        binding.run {
            rvDevice.run {
                dpToPxInt(12).let {
                    // 设置item间隔
                    addItemDecoration(TransparentDecoration(it, it))
                }

                linear().setupCustomBind {
                    addType<PhoneDevice>(R.layout.item_phone_renewal)

                    onBind {
                        bindItem(this)
                    }

                    R.id.clPrice.onClick {
                        // 设置选中
                        selectedPosition = bindingAdapterPosition
                        // A full refresh is needed so the previously selected row also rebinds and
                        // loses its highlight.
                        notifyDataSetChanged()
                    }
                }
            }

            // 标题
            run {
                tb.titleText.text = getString(com.ld.common.R.string.select_cloud_phone)
                tb.backButton.setOnClickListener {
                    requireActivity().finish()
                }
            }

            btnConfirm.setOnClickListener {
                // 确认选择
                confirmSelection()
            }
        }
    }

    /**
     * 确认选择
     */
    private fun confirmSelection() {
        // getModel can throw for an index outside the current list; that case is logged and
        // treated as no selection, so null is posted.
        val selectedItem = try {
            if (selectedPosition >= 0) {
                binding.rvDevice.bindingAdapter.getModel<PhoneDevice>(selectedPosition)
            } else {
                null
            }
        } catch (e: Throwable) {
            LogUtils.error("${e.message.orEmpty()}")
            null
        }

        // 发送选中的设备数据
        LiveEventBus.get<PhoneDevice>("EVENT_SELECT_PHONE_DEVICE").post(selectedItem)

        // 关闭当前页面
        requireActivity().finish()
    }

    /**
     * 设备列表排序和设置选中收集器
     */
    class DeviceListCollector(
        private val fragment: RenewalDeviceFragment,
        private val phoneId: Long
    ) : FlowCollector<PhoneRenewalResult> {
        override suspend fun emit(value: PhoneRenewalResult) {
             updateDevices(value)
        }

        /**
         * 更新设备列表并检查是否包含当前的phoneId
         */
        private suspend fun updateDevices(result: PhoneRenewalResult) {
            // Only the device-list result is handled; other events and a null list leave the
            // screen unchanged.
            if (result !is PhoneRenewalResult.GetMyDeviceList) {
                return
            }
            val deviceList = result.result ?: return
            // 按到期时间升序排序
            val sortedList = deviceList.sortedWith(DeviceExpireComparator())

            // 检查是否包含当前的phoneId，选中与phoneId匹配的item
            val selectedIndex = sortedList.indexOfFirst { it.phoneId == phoneId }
            // indexOfFirst yields -1 when phoneId is absent. This is set before models are
            // assigned so the rebind below already sees it.
            fragment.selectedPosition = selectedIndex

            // Assigning models makes the adapter bind the new, sorted rows.
            fragment.binding.rvDevice.models = sortedList
        }

        /**
         * 按到期时间升序排序的比较器
         */
        class DeviceExpireComparator : Comparator<PhoneDevice> {
            override fun compare(o1: PhoneDevice, o2: PhoneDevice): Int {
                // Null expiries count as 0 and sort first, e.g. 300, null, 100 becomes null, 100,
                // 300; sortedWith is stable, so equal values keep their order.
                return (o1.expireSecond ?: 0L).compareTo(o2.expireSecond ?: 0L)
            }
        }
    }
}
