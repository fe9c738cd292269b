/*
 * Shows a bottom sheet listing the user's devices, fetched asynchronously from a view model shared
 * with the host activity. The entry whose deviceId matches the view model's current phoneDevice
 * gets a highlighted border. Tapping any entry dismisses the sheet and passes that device to
 * onSelect. The callback exists only in a field set by show, so after the dialog is re-created a
 * tap just dismisses.
 */
package com.ld.phone.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.mui.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.bean.PhoneDevice
import com.ld.common.ext.loadImageWithBuilder
import com.ld.phone.databinding.DialogSwitchDeviceBinding
import com.ld.phone.databinding.ItemSwitchDeviceBinding
import com.ld.phone.viewmodel.YunPhoneControlViewModel
import com.ruffian.library.widget.RConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description 切换设备弹窗
 */
class SwitchDeviceDialog : BaseDialogFragment() {
    /**
     * Scoped to the host activity, so phoneDevice here is the same current device the activity and
     * its other fragments see.
     */
    private val viewModel by activityViewModels<YunPhoneControlViewModel>()
    private var binding: DialogSwitchDeviceBinding? = null
    var onSelect : ((PhoneDevice) -> Unit)? = null
    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(): Int {
        // Gives a fixed height from a dimension resource, or 0 while no context is attached.
        return context?.resources?.getDimensionPixelSize(R.dimen.dp_352) ?: 0
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSwitchDeviceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // The coroutine is bound to the fragment's lifecycleScope and is cancelled when that
        // lifecycle ends. If getMyDevices returns null, no layout manager or adapter is set and
        // the list stays blank.
        lifecycleScope.launch(Dispatchers.Main) {
            val list = viewModel.getMyDevices() ?: return@launch
            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding?.recyclerView?.adapter = DeviceAdapter(list)
        }
    }

    /**
     * It is an inner class so that binding and clicks can reach the dialog's viewModel,
     * safeDismiss and onSelect.
     */
    inner class DeviceAdapter(
        val list: List<PhoneDevice>,
    ) : RecyclerView.Adapter<DeviceViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val itemBinding = ItemSwitchDeviceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return DeviceViewHolder(itemBinding)
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            val device = list[position]
            holder.icon.loadImageWithBuilder(device.icon)
            holder.note.text = device.name
            // Combines area and tag with a slash; an area "X" and a tag "Y" show as "X/Y".
            holder.type.text = "${device.deviceArea}/${device.deviceTag}"
            // Both branches set the border colour because holders are recycled. Without the else
            // branch, a reused holder could keep the highlight from an earlier row.
            if (viewModel.phoneDevice?.deviceId == device.deviceId) {
                holder.root.helper.setBorderColorNormal(
                    ColorUtils.getColor(com.ld.common.R.color.color_brand_yellow)
                )
            } else {
                holder.root.helper.setBorderColorNormal(Color.parseColor("#0D0806"))
            }
            // The listener is replaced on each bind so that it captures the device now shown in
            // this holder.
            holder.root.setOnClickListener { onItemClick(device, it) }
        }

        private fun onItemClick(device: PhoneDevice, view: View) {
            // The sheet is dismissed before onSelect runs, so the selection handler acts with the
            // sheet already closing.
            safeDismiss()
            onSelect?.invoke(device)
        }
    }

    /**
     * Holds the item views once per holder so that onBindViewHolder does not look them up again.
     */
    inner class DeviceViewHolder(binding: ItemSwitchDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.ivVipLogo
        val note: TextView = binding.tvDeviceNote
        val type: TextView = binding.tvType
        val root: RConstraintLayout = binding.root
    }

    companion object {
        /**
         * Only the callback is set. No arguments are passed, because the device list comes from
         * the shared view model.
         */
        fun show(fragmentManager: FragmentManager, onSelect: (PhoneDevice) -> Unit) {
            val dialog = SwitchDeviceDialog()
            dialog.onSelect = onSelect
            dialog.show(fragmentManager)
        }
    }
}
