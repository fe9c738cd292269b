/*
 * Shares one or more selected devices with another account for a period chosen in a picker.
 * Devices are picked on a separate screen opened from the select layout. Its result arrives in
 * onActivityResult, which stores the list in devices and fills the card views from the first
 * record. The share button reads that list, the typed account and the picker value, and checks
 * them. It then calls the view model's shareDevice from a coroutine and shows a success or failure
 * dialog. devices is the only state shared by the result handler and the share path, so sharing
 * before any selection fails the device check.
 */
package com.ld.module_phone.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.a_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.Records
import com.ld.common.ui.dialog.CommonDialog5
import com.ld.common.utils.CardIconHelper
import app.view2.ToastUtils2
import com.ld.module_phone.viewmodel.SharePhoneViewModel
import com.ld.phone.databinding.ActivitySharePhoneBinding
import image.ImageLoader
import kotlinx.coroutines.launch
import me.kang.engine.gone
import me.kang.engine.visible
import service.RegionService
import service.ServiceLocator
import statusbar.StatusBarHelper

@Route(path = "/phone/share")
class SharePhoneActivity : ViewBindingActivity<SharePhoneViewModel, ActivitySharePhoneBinding>(
    ActivitySharePhoneBinding::inflate
) {
    /**
     * Holds the selection from the last accepted result and stays null until one arrives; while
     * null, getDeviceIds returns an empty string.
     */
    private var devices: List<Records>? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTitleBar(this, mBinding.titleBar)

        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.layoutSelectPhone.setOnClickListener { ActivityARouterHelper.launchSelectActivity(this) }
        mBinding.tvShareHistory.setOnClickListener { ActivityARouterHelper.launchShareDeviceHistory() }
        mBinding.btnShare.setOnClickListener {
            // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is
            // destroyed while the share request is running.
            lifecycleScope.launch {
                val account = mBinding.etAccount.text.toString()
                val deviceIds = getDeviceIds()
                // The account is checked before the devices, so when both are missing only the
                // account message appears.
                if (account.isBlank()) {
                    ToastUtils.W(getString(R.string.ic_device_please_account))
                    return@launch
                }
                if (deviceIds.isBlank()) {
                    ToastUtils.W(getString(R.string.ic_device_choose))
                    return@launch
                }
                val period = mBinding.durationPicker.value
                val bean = viewModel.shareDevice(
                    deviceIds,
                    period,
                    account
                )
                // A null response takes the failure branch, and orEmpty then gives the dialog an
                // empty message.
                if (bean?.isSuccess == true) {
                    CommonDialog5.show(supportFragmentManager,
                        getString(R.string.ic_device_share_success),
                        R.drawable.ic_pay_success,
                        getString(R.string.phone_device_replace_return),
                        getString(R.string.ic_device_share_records),
                        onLeftClick = { ActivityARouterHelper.launcherMain("PHONE") },
                        onRightClick = { ActivityARouterHelper.launchShareDeviceHistory() })
                    // Posted only after a successful share, so listeners on this event key reload
                    // their phone list just then.
                    LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                } else {
                    CommonDialog5.show(supportFragmentManager,
                        bean?.msg?.toString().orEmpty(),
                        R.drawable.ic_pay_fail,
                        getString(R.string.phone_device_replace_return),
                        getString(R.string.dialog_i_know),
                        onLeftClick = { ActivityARouterHelper.launcherMain("PHONE") },
                        onRightClick = { ToastUtils2.show(a_2.P(), ServiceLocator.get(RegionService::class.java).getMessage()) })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results leave the current selection and views
        // unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            mBinding.groupDeviceInfo.visible()
            mBinding.tvSelect.gone()
            devices = data?.getSerializableExtra("devices") as List<Records>
            // Only the first record fills the card views; any further devices appear only as a
            // count in the note.
            val currRecord = devices?.firstOrNull()
            ImageLoader.loadImage(this,
                CardIconHelper.getCardIcon(currRecord?.cardType),
                mBinding.ivCardType)
            mBinding.tvCardType.text = CardIconHelper.getCardName(currRecord?.cardType)
            mBinding.tvOsVersion.text = currRecord?.osVersion
            mBinding.tvArea.text = currRecord?.area?.uppercase()
            // For three devices the text is the first record's note followed by pay_total_items
            // formatted with "3"; for one device it is the note alone.
            mBinding.tvNote.text = if (devices?.size == 1) {
                currRecord?.note
            } else {
                currRecord?.note + getString(R.string.pay_total_items, devices?.size.toString())
            }
        }
    }

    // Joins the ids of the selected devices with commas.
    private fun getDeviceIds(): String {
        val stringBuilder = StringBuilder()
        devices?.let {
            it.forEachIndexed { index, device ->
                stringBuilder.append(device.deviceId)
                // Leaving out the separator after the last index turns ids a, b, c into "a,b,c"
                // with no trailing comma. An empty or null list gives "", which the share button
                // rejects.
                if (index != it.size - 1) {
                    stringBuilder.append(",")
                }
            }
        }
        return stringBuilder.toString()
    }

}
