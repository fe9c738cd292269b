/*
 * Lets the user pick devices from a three-level hierarchy of server area, OS version and device,
 * read from the MyPhonePriceInfo argument "data". It returns the picks to the calling activity.
 * The server and version adapters read selectedAreaIndex and selectedOsIndex while binding, so
 * each click sets the index, rebinds that list and then rebuilds the lists below it. The chosen
 * devices live in viewModel.devices. Rebuilding the device list clears that selection, and
 * updateSelectionState keeps the submit button, count text and select-all icon in line with it.
 * Submitting sends the selection under "devices" with RESULT_OK and finishes the activity.
 */
package com.ld.phone.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.bean.AreaInfo
import com.ld.common.bean.MyPhonePriceInfo
import com.ld.common.bean.OSInfo
import com.ld.common.bean.PhoneDevice
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.getSerializableArgumentCompat
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ui.widget.GridSpacingItemDecoration
import com.ld.common.utils.AreaNameProvider
import com.ld.common.utils.LogUtils
import com.ld.common.utils.TimeUtils
import com.ld.phone.databinding.FragmentSelectPhoneDeviceBinding
import com.ld.phone.viewmodel.DeviceSelectViewModel
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView

@SuppressLint("NotifyDataSetChanged")
class SelectDeviceFragment :
    ViewBindingFragment<DeviceSelectViewModel, FragmentSelectPhoneDeviceBinding>(FragmentSelectPhoneDeviceBinding::inflate) {
    private var phonePriceInfo: MyPhonePriceInfo? = null
    /**
     * Areas from the argument, or an empty list when it is missing; each AreaInfo carries its own
     * OS list.
     */
    private lateinit var areaList: List<AreaInfo>
    private var selectedAreaIndex = 0
    private lateinit var osList: List<OSInfo>
    private var selectedOsIndex = 0
    /**
     * Devices shown for the current area and OS; select-all and the all-selected icon compare
     * against its size.
     */
    private lateinit var deviceList: List<PhoneDevice>

    private var serverAdapter = ServerAdapter()
    private var androidVersionAdapter = AndroidVersionAdapter()
    private var deviceAdapter = DeviceAdapter()


    override fun initData() {
        phonePriceInfo =
            getSerializableArgumentCompat("data", MyPhonePriceInfo::class.java)
        areaList = phonePriceInfo?.list ?: ArrayList()
        selectedAreaIndex = 0 // 默认选中第一个服务器
        osList = areaList.getOrNull(selectedAreaIndex)?.list ?: ArrayList()
        selectedOsIndex = 0 // 默认选中第一个OS
        deviceList = osList.getOrNull(selectedAreaIndex)?.devices ?: ArrayList()
        // 初始化服务器列表
        binding.rvServer.layoutManager = GridLayoutManager(context, 3)
        binding.rvServer.addItemDecoration(
            GridSpacingItemDecoration(3, 12.dpToPxInt(), 8.dpToPxInt(), false)
        )
        binding.rvServer.adapter = serverAdapter
        // Changing area rebinds all server rows so only the new index is highlighted. It then
        // rebuilds the OS list, which keeps the same version if the new area has it, and then the
        // device list, which drops the current selection.
        serverAdapter.setOnItemClickListener { adapter, view, position ->
            selectedAreaIndex = position
            adapter.notifyDataSetChanged()
            updateOsList()
            updateDeviceList()
        }
        // 初始化安卓版本列表
        binding.rvAndroidVersion.layoutManager = GridLayoutManager(context, 3)
        binding.rvAndroidVersion.addItemDecoration(
            GridSpacingItemDecoration(3, 12.dpToPxInt(), 8.dpToPxInt(), false)
        )
        binding.rvAndroidVersion.adapter = androidVersionAdapter
        // Changing OS version only affects the device list; this also clears the selection.
        androidVersionAdapter.setOnItemClickListener { adapter, view, position ->
            selectedOsIndex = position
            adapter.notifyDataSetChanged()
            updateDeviceList()
        }

        // 初始化机型列表
        binding.rvDevice.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no item animator, notifyItemChanged after a selection toggle redraws the row at
        // once, without the change animation.
        binding.rvDevice.itemAnimator = null
        binding.rvDevice.adapter = deviceAdapter

        // 初始化全选按钮和状态
        serverAdapter.setList(areaList)
        updateOsList()
        updateDeviceList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Tapping anywhere on the select-all row runs the icon's handler, so both share one
        // toggle.
        binding.layoutSelectAll.setOnClickListener {
            binding.ivSelectAll.performClick()
        }
        binding.ivSelectAll.setOnClickListener {
            LogUtils.debug("selectedDeviceList.size: ${viewModel.devices.size}, deviceList.size: ${deviceList.size}")
            // Only the counts are compared. If the selection count equals the number of listed
            // devices, everything is cleared; otherwise the selection becomes the full list. With
            // 2 of 5 selected, all 5 become selected; with 5 of 5, none stay selected.
            if (viewModel.devices.size == deviceList.size) {
                viewModel.devices.clear()
            } else {
                viewModel.devices.clear()
                viewModel.devices.addAll(deviceList)
            }
            updateSelectionState()
            deviceAdapter.notifyDataSetChanged()
        }
        binding.btnSubmit.setOnClickListener {
            // 提交选择的机型
            val intent = Intent()
            intent.putExtra("devices", viewModel.devices)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }

    }

    // 更新安卓版本列表，选中指定版本
    private fun updateOsList() {
        // The version string is read from the old list before it is replaced, so the same version
        // stays selected when the new area offers it, and index 0 is used otherwise. Example:
        // Android 12 at index 2 in the old area and index 0 in the new one gives selectedOsIndex
        // 0. An empty list also yields 0, which getOrNull later treats as no OS.
        val selectedVersion = osList.getOrNull(selectedOsIndex)?.version ?: ""
        osList = areaList.getOrNull(selectedAreaIndex)?.list ?: ArrayList()
        val sameVersionIndex = osList.indexOfFirst { it.version == selectedVersion }
        selectedOsIndex = if (sameVersionIndex != -1) sameVersionIndex else 0
        androidVersionAdapter.setList(osList)
    }

    // 更新机型列表
    private fun updateDeviceList() {
        // The selection is cleared before the list changes, so no device from another area or
        // version stays selected. updateSelectionState runs right away so the button and count
        // show zero.
        viewModel.devices.clear()
        updateSelectionState()
        val selectOsVersion = osList.getOrNull(selectedOsIndex)
        // With no OS at the selected index, the device list is empty.
        deviceList = selectOsVersion?.devices ?: ArrayList()
        deviceAdapter.setList(deviceList)
    }

    private fun updateSelectionState() {
        // Submit stays disabled while nothing is selected.
        if (viewModel.devices.isEmpty()) {
            binding.btnSubmit.isEnabled = false
        } else {
            binding.btnSubmit.isEnabled = true
            binding.btnSubmit.setOnClickListener {
                // 提交选择的机型
                val intent = Intent()
                intent.putExtra("devices", viewModel.devices)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
        // The count text shows the number of selected devices.
        binding.tvSelectedCount.text =
            getString(R.string.phone_device_select_unit, viewModel.devices.size.toString())
        // The isNotEmpty check stops an empty list, where 0 equals 0, from showing as all
        // selected.
        if (viewModel.devices.size == deviceList.size && deviceList.isNotEmpty()) {
            binding.ivSelectAll.setImageResource(R.drawable.common_ic_check_selected)
        } else {
            binding.ivSelectAll.setImageResource(R.drawable.common_ic_check_unselect)
        }
    }

    /**
     * A server row is highlighted when its bound position equals selectedAreaIndex. A null area is
     * passed as an empty string to the name lookup.
     */
    inner class ServerAdapter : BaseQuickAdapter<AreaInfo, BaseViewHolder>(com.ld.phone.R.layout.item_phone_server) {
        override fun convert(holder: BaseViewHolder, item: AreaInfo) {
            val tvServer = holder.getView<RTextView>(com.ld.phone.R.id.tvServer)
            tvServer.text = AreaNameProvider.getServerSimpleName(context, item.area ?: "")
            tvServer.isSelected = selectedAreaIndex == holder.bindingAdapterPosition
        }
    }

    /**
     * Version rows work the same way, matched against selectedOsIndex.
     */
    inner class AndroidVersionAdapter :
        BaseQuickAdapter<OSInfo, BaseViewHolder>(com.ld.phone.R.layout.item_phone_android_version) {
        @SuppressLint("SetTextI18n")
        override fun convert(
            holder: BaseViewHolder,
            item: OSInfo
        ) {
            val tvAndroidVersion = holder.getView<RTextView>(com.ld.phone.R.id.tvAndroidVersion)
            tvAndroidVersion.text = item.version
            tvAndroidVersion.isSelected = selectedOsIndex == holder.bindingAdapterPosition
        }
    }


    /**
     * Each row shows a device and toggles its membership in viewModel.devices. Selection is
     * checked with contains, so it depends on PhoneDevice equality.
     */
    inner class DeviceAdapter : BaseQuickAdapter<PhoneDevice, BaseViewHolder>(com.ld.phone.R.layout.item_phone_renewal) {
        override fun convert(
            holder: BaseViewHolder,
            item: PhoneDevice
        ) {
            holder.setText(com.ld.phone.R.id.tvPriceName, item.name)
            holder.setText(com.ld.phone.R.id.tv_version, item.osVersion)
            holder.setText(com.ld.phone.R.id.tvServer, item.deviceArea)
            holder.setText(com.ld.phone.R.id.tvDeviceId, "${item.phoneId}")
            // A null expiry is shown as zero seconds.
            holder.setText(com.ld.phone.R.id.tvLeftTime, TimeUtils.formatSecondsShort(context, item.expireSecond ?: 0L))

            val item2 =
                holder.getView<RConstraintLayout>(com.ld.phone.R.id.clPrice)
            val selectedDevice = viewModel.devices
            if (selectedDevice.contains(item)) {
                item2.isSelected = true
                holder.setImageResource(com.ld.phone.R.id.ivSelect, R.drawable.common_ic_check_selected)
            } else {
                item2.isSelected = false
                holder.setImageResource(com.ld.phone.R.id.ivSelect, R.drawable.common_ic_check_unselect)
            }
            // The listener is set on each bind and reads bindingAdapterPosition at click time, so
            // it refreshes the row where this holder currently sits. updateSelectionState then
            // syncs the count, the submit button and the select-all icon.
            item2.setOnClickListener {
                if (viewModel.devices.contains(item)) {
                    viewModel.devices.remove(item)
                } else {
                    viewModel.devices.add(item)
                }
                deviceAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                updateSelectionState()
            }

            // The device icon is loaded through the shared image-loading extension.
            holder.getView<ImageView>(com.ld.phone.R.id.iv_icon).loadImageWithBuilder(item.icon)
        }
    }





}
