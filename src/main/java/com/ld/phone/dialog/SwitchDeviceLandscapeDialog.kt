/*
 * Shows the user's devices in a side panel and reports the tapped one through a callback. show()
 * creates the dialog and sets onDeviceSelected before showing it. initDialogViews then loads the
 * list on the main dispatcher and installs the adapter. Each row reads the shared view model's
 * phoneDevice when it is bound and draws a yellow border on the matching device. Tapping a row
 * dismisses the dialog and then passes that row's device to the callback.
 */
package com.ld.phone.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.ld.phone.databinding.DialogSwitchLandscapeDeviceBinding
import com.ld.phone.databinding.ItemSwitchDeviceLandscapeBinding
import com.ld.phone.viewmodel.YunPhoneControlViewModel
import com.ruffian.library.widget.RConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 横屏弹窗显示我的设备列表
 */
class SwitchDeviceLandscapeDialog : BaseDialogFragment() {

    /**
     * Scoped to the host activity, so phoneDevice is the same state the activity works with, not a
     * copy owned by this dialog.
     */
    private val viewModel: YunPhoneControlViewModel by activityViewModels()

    /**
     * Assigned by show() on this instance only; it is not stored in fragment arguments, and while
     * it is null a tap just dismisses.
     */
    var onDeviceSelected: ((PhoneDevice) -> Unit)? = null
    /**
     * Set in onCreateView; every later access uses safe calls, so work is silently skipped if the
     * view does not exist.
     */
    private var binding: DialogSwitchLandscapeDeviceBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSwitchLandscapeDeviceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(rootView: View?) {
        // Runs in the fragment's lifecycleScope, so loading is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            // A null result ends the coroutine with no adapter set; an empty list still installs
            // an adapter with zero rows.
            val devices = viewModel.getMyDevices()?:return@launch
            binding?.rvDevices?.apply {
                layoutManager= LinearLayoutManager(this@SwitchDeviceLandscapeDialog.context, RecyclerView.VERTICAL,false)
                adapter = DeviceAdapter(devices)
            }
        }
    }

    inner class DeviceAdapter(val devices: List<PhoneDevice>) :
        RecyclerView.Adapter<DeviceViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val view = ItemSwitchDeviceLandscapeBinding.inflate(
                LayoutInflater.from(parent.context),parent,false)
            return DeviceViewHolder(view)
        }

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            val device = devices[position]
            holder.vipLogo.loadImageWithBuilder(device.icon)
            holder.noteView.text = device.name
            // For example, area "HK" and tag "A1" are shown as "HK/A1".
            holder.typeView.text = "${device.deviceArea}/${device.deviceTag}"
            // 根据当前选中的设备设置选中效果
            val currentDeviceId = viewModel.phoneDevice?.deviceId
            if (device.deviceId == currentDeviceId) {
                holder.rootLayout.helper.setBorderColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_brand_yellow))
            } else {
                // The border is reset explicitly because a recycled holder may still carry the
                // yellow border from an earlier row.
                holder.rootLayout.helper.setBorderColorNormal(0)
            }
            holder.rootLayout.setOnClickListener {
                // The dialog is dismissed first, then the device captured for this row is passed
                // to the callback.
                safeDismiss()
                onDeviceSelected?.invoke(device)
            }
        }

        override fun getItemCount(): Int = devices.size
    }

    inner class DeviceViewHolder(binding: ItemSwitchDeviceLandscapeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val vipLogo: ImageView = binding.ivVipLogo
        val noteView: TextView = binding.tvDeviceNote
        val typeView: TextView = binding.tvType
        val rootLayout: RConstraintLayout = binding.root
    }

    override fun getWindowWidth(): Int {
        // Falls back to 0 when the fragment has no context.
        return context?.resources?.getDimensionPixelSize(R.dimen.dp_200) ?: 0
    }

    override fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        // Together with the full-height window, this pins the panel to the start edge.
        return Gravity.START
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            onSelect: (PhoneDevice) -> Unit
        ) {
            SwitchDeviceLandscapeDialog().apply {
                onDeviceSelected = onSelect
            }.show(fragmentManager)
        }
    }
}
