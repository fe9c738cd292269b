/*
 * Lets the user pick cloud phone devices from a list and send a file to them, either as a plain
 * push or as an install, then shows progress for each device. The view model's phone list fills
 * the adapter. Row taps and the select-all control edit selectedDeviceList, and refreshSelectionUi
 * keeps the confirm button and the counter in step with it. On confirm, devices with no public IP
 * are sent by device id and the others by IP and port. The selection is then copied into
 * pushingDeviceList with status -1, and status events from LiveEventBus update the matching record
 * and redraw its row.
 */
package com.ld.module_phone.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arch.base.android.ViewBindingLazyFragment
import com.ld.common.bean.Records
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.FragmentUtils
import com.ld.common.utils.RemainTimeFormatter
import com.ld.module_phone.upload.UploadManager
import com.ld.module_phone.utils.PushStatusEvent
import com.ld.module_phone.utils.TransferCallbacks
import com.ld.module_phone.viewmodel.PhoneViewModel
import com.ld.phone.R
import com.ld.phone.databinding.FragmentPushFilesMyDeviceBinding
import com.ld.sdk_api.LdCloudSdkApi
import com.ruffian.library.widget.RConstraintLayout
import me.kang.engine.hide
import me.kang.engine.show

@SuppressLint("NotifyDataSetChanged")
class CloudPushFileMyDeviceFragment : ViewBindingLazyFragment<PhoneViewModel, FragmentPushFilesMyDeviceBinding>(FragmentPushFilesMyDeviceBinding::inflate) {
    /**
     * 1 selects the install path in the confirm text and in the upload calls; any other value
     * means a plain push.
     */
    private var fileType = 0
    private val selectedDeviceList = arrayListOf<Records>() //要推送或者安装的设备
    private val pushingDeviceList = arrayListOf<Records>() //推送中或者安装中的设备
    /**
     * Set from the hosting activity's intent in initArguments and passed unchanged to every upload
     * call.
     */
    private var filePath = ""

    private val adapter = DeviceAdapter()

    /**
     * Inner class so binding can read the fragment's selection and pushing lists and update the
     * fragment's select-all icon and confirm button.
     */
    inner class DeviceAdapter : BaseQuickAdapter<Records, BaseViewHolder>(R.layout.item_cloud_install_my_device) {
        override fun convert(holder: BaseViewHolder, item: Records) {
            holder.setText(R.id.tvPriceName, item.note)
            holder.setText(R.id.tvServer, item.area.uppercase())
            holder.setText(R.id.tvDeviceId, item.deviceId)
            holder.setText(R.id.tvLeftTime, RemainTimeFormatter.format(context, item.remainTime))

            val rootLayout = holder.getView<RConstraintLayout>(R.id.clPrice)
            // Membership uses the equality of Records. A device in the pushing list shows its
            // status text in place of the select icon.
            if (pushingDeviceList.contains(item)) {
                holder.getView<View>(R.id.ivSelect).hide()
                holder.getView<TextView>(R.id.tvLoading).show()

                val tvLoading = holder.getView<TextView>(R.id.tvLoading)
                // -1: pushing, 0: success, anything else: failure
                when (item.pushingStatus) {
                    -1 -> {
                        tvLoading.text = getString(com.ld.common.R.string.cloud_upload_pushing)
                        tvLoading.setTextColor(Color.parseColor("#999999"))
                    }

                    0 -> {
                        tvLoading.text = getString(com.ld.common.R.string.cloud_upload_push_success)
                        tvLoading.setTextColor(Color.parseColor("#0DB514"))
                    }

                    else -> {
                        tvLoading.text = getString(com.ld.common.R.string.cloud_upload_push_fail)
                        tvLoading.setTextColor(Color.parseColor("#FC6434"))
                    }
                }
            } else {
                holder.getView<View>(R.id.ivSelect).show()
                holder.getView<TextView>(R.id.tvLoading).hide()
            }
            // Selection styling is applied apart from pushing state, so a row can be both
            // highlighted and showing a status.
            if (selectedDeviceList.contains(item)) {
                rootLayout.helper.setBackgroundColorNormal(Color.parseColor("#0F5131E8"))
                rootLayout.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
                holder.setImageResource(R.id.ivSelect, com.ld.common.R.drawable.ic_phone_renewal_select)
            } else {
                rootLayout.helper.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                rootLayout.helper.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                holder.setImageResource(R.id.ivSelect, com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
            }
            // Reassigned on every bind so the listener captures the item and holder now bound to
            // this view.
            rootLayout.setOnClickListener { onItemClick(item, holder) }
        }

        // Toggles the tapped device in or out of the selection, then redraws that row and the
        // summary bar.
        private fun onItemClick(item: Records, holder: BaseViewHolder) {
            if (selectedDeviceList.contains(item)) {
                selectedDeviceList.remove(item)
            } else {
                selectedDeviceList.add(item)
            }
            notifyItemChanged(holder.bindingAdapterPosition)
            refreshSelectionUi()
            // Compares counts only: with 3 rows and 3 selected devices the header icon shows as
            // selected.
            if (selectedDeviceList.size == data.size) {
                binding.ivSelect.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
            } else {
                binding.ivSelect.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_item_unselect)
            }
        }
    }

    /**
     * Called for each status event to find the record that event is about and redraw its row.
     */
    fun onPushStatusEvent(event: PushStatusEvent) {
        // A record matches when the target equals its deviceId, or when the target equals
        // accessPort + 1 and the event's IP equals its publicIp. For example, accessPort 5000
        // matches target "5001" from the same IP. This is the same port + 1 that the confirm step
        // sends.
        val records = adapter.data.firstOrNull { event.target() == it.deviceId || (event.target() == (it.accessPort + 1).toString() && event.publicIp() == it.publicIp) }
        // A null status is stored as 0, which the row shows as success. When no record matches,
        // the safe call skips the assignment.
        records?.pushingStatus = event.pushingStatus() ?: 0
        adapter.notifyItemChanged(adapter.data.indexOf(records))
    }

    private fun showPushConfirmDialog(view: View) {
        // If no fragment manager is available, the method returns and no dialog is shown.
        CommonDialog2.show(FragmentUtils.getSafeFragmentManager(this) ?: return, getString(com.ld.common.R.string.tip), if (fileType == 1) {
            getString(com.ld.common.R.string.phone_upload_install_confirm)
        } else {
            getString(com.ld.common.R.string.phone_upload_push_confirm)
        }, getString(com.ld.common.R.string.common_confirm), getString(com.ld.common.R.string.game_page_cancel), onConfirm = {
            val deviceIds = arrayListOf<String>()
            val publicIp = arrayListOf<String>()
            val port = arrayListOf<Int>()
            selectedDeviceList.forEach {
                // Devices with a blank public IP go by device id. The rest add their IP and
                // accessPort + 1 at the same index, so the two arrays stay aligned for
                // transferToHosts.
                if (it.publicIp.isBlank()) {
                    deviceIds.add(it.deviceId)
                } else {
                    publicIp.add(it.publicIp)
                    port.add((it.accessPort + 1))
                }
            }
            if (fileType == 1) {
                if (deviceIds.isNotEmpty()) {
                    UploadManager.installToDevices(deviceIds, filePath, TransferCallbacks.defaultCallback())
                }
                if (publicIp.isNotEmpty()) {
                    UploadManager.transferToHosts(publicIp.toTypedArray(), port.toIntArray(), filePath, LdCloudSdkApi.TransferFileExecType.install, TransferCallbacks.defaultCallback())
                }
            } else {
                if (deviceIds.isNotEmpty()) {
                    UploadManager.pushToDevices(deviceIds, filePath, TransferCallbacks.defaultCallback())
                }
                if (publicIp.isNotEmpty()) {
                    UploadManager.transferToHosts(publicIp.toTypedArray(), port.toIntArray(), filePath, LdCloudSdkApi.TransferFileExecType.none, TransferCallbacks.defaultCallback())
                }
            }
            addSelectedToPushing()
        })
    }

    private fun addSelectedToPushing() {
        // Status -1 makes each row show the pushing text until an event reports a result.
        selectedDeviceList.forEach { it.pushingStatus = -1 }
        pushingDeviceList.addAll(selectedDeviceList)
        adapter.notifyDataSetChanged()
    }

    /**
     * With an empty selection, confirm is made unclickable and greyed. The click listener is
     * attached only once something is selected.
     */
    private fun refreshSelectionUi() {
        if (selectedDeviceList.isEmpty()) {
            binding.tvConfirm.isClickable = false
            binding.tvConfirm.helper.setBackgroundColorNormal(Color.parseColor("#D8D8D8"))
        } else {
            binding.tvConfirm.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            binding.tvConfirm.isClickable = true
            binding.tvConfirm.setOnClickListener(::showPushConfirmDialog)
        }
        binding.tvSelectNumber.text = getString(com.ld.common.R.string.phone_device_select_unit, selectedDeviceList.size.toString())
    }

    /**
     * Sets up the list and requests the devices. The first refreshSelectionUi call shows a
     * disabled button and a count of 0.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.rvMyDevice.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvMyDevice.adapter = adapter
        viewModel.loadMyDevice()
        binding.tvAll.setOnClickListener(::onSelectAllTextClick)
        binding.ivSelect.setOnClickListener(::onSelectAllClick)
        refreshSelectionUi()
    }

    private fun onSelectAllTextClick(view: View) {
        // The text forwards to the icon's click, so both run the same select-all logic.
        binding.ivSelect.performClick()
    }

    private fun onSelectAllClick(view: View) {
        // The elvis binds before ==, so the selection size is compared with the record count, or
        // with 0 when there is no data. An empty selection with no data counts as all selected.
        val hasSelectAll = selectedDeviceList.size == viewModel.phoneLiveData.value?.data?.records?.size ?: 0
        if (hasSelectAll) {
            selectedDeviceList.clear()
            binding.ivSelect.setImageResource(R.drawable.ic_phone_renewal_unselect)
        } else {
            selectedDeviceList.clear()
            // Replaces the selection with every record from the view model. Clearing first avoids
            // duplicates.
            selectedDeviceList.addAll(viewModel.phoneLiveData.value?.data?.records ?: arrayListOf())
            binding.ivSelect.setImageResource(com.ld.common.R.drawable.ic_phone_renewal_select)
        }
        refreshSelectionUi()
        adapter.notifyDataSetChanged()
    }

    override fun initObservable() {
        super.initObservable()
        viewModel.phoneLiveData.observe(this) {
            // Each new list replaces the adapter data. The selected and pushing lists are not
            // reset here.
            adapter.setList(it.data?.records)
        }
        // Push results arrive on this key and are applied only while this fragment's lifecycle is
        // active.
        LiveEventBus.get<PushStatusEvent>("EVENT_PUSH_FILE_CLOUD").observe(this) {
            onPushStatusEvent(it)
        }
    }

    override fun initArguments() {
        super.initArguments()
        filePath = activity?.intent?.getStringExtra("filePath").toString()
        // Defaults to 0, the push path, when there is no activity or no extra.
        fileType = activity?.intent?.getIntExtra("fileType", 0) ?: 0
    }
}
