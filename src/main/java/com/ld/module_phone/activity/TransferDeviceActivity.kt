/*
 * Lets the user pick devices, enter a target account and trade password, and submit a transfer of
 * those devices. initView wires back and picker navigation and the focus colours of the two
 * inputs. A successful result with request code 1001 stores the picked records, fills the device
 * summary and only then arms the confirm button. That button validates both fields, opens a
 * confirmation dialog, and from its callback calls the view model in lifecycleScope, showing a
 * success or failure dialog. onResume refreshes the no-password hint from UserState on every
 * return to the screen.
 */
package com.ld.module_phone.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.a_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.Records
import com.ld.common.bean.UserState
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.common.utils.CardIconHelper
import app.view2.ToastUtils2
import com.ld.module_phone.dialog.TransferConfirmDialog
import com.ld.module_phone.viewmodel.TransferViewModel
import com.ld.phone.databinding.ActivityTransferDeviceBinding
import image.ImageLoader
import kotlinx.coroutines.launch
import me.kang.engine.gone
import me.kang.engine.visible
import statusbar.StatusBarHelper
import service.RegionService
import service.ServiceLocator
import java.util.Locale

/**
 * @用途：转移设备 activity
 */
@Route(path = "/phone/transfer")
class TransferDeviceActivity :
    ViewBindingActivity<TransferViewModel, ActivityTransferDeviceBinding>(
        ActivityTransferDeviceBinding::inflate
    ) {
    /**
     * Devices from the latest selection; null until a result arrives, in which case getDeviceIds
     * yields an empty string and the dialog count falls back to 0.
     */
    private var records: List<Records>? = null
    override fun initView(savedInstanceState: Bundle?) {

        StatusBarHelper.fitStatusBar(this, mBinding.titleBar)
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // The picker's answer comes back through onActivityResult, which is where the summary and
        // confirm button get set up.
        mBinding.layoutSelect.setOnClickListener {
            ActivityARouterHelper.launchSelectActivity(this)
        }
        // Focused gets a #5131E8 border on white; unfocused sets border and fill to the same
        // #F2F2F2, so the border disappears into the field.
        mBinding.etAccount.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.layoutAccount.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
                mBinding.layoutAccount.helper.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
            } else {
                mBinding.layoutAccount.helper.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                mBinding.layoutAccount.helper.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
            }
        }
        // Same focus styling as the account field, applied to the password container.
        mBinding.etPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.layoutPassword.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
                mBinding.layoutPassword.helper.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
            } else {
                mBinding.layoutPassword.helper.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                mBinding.layoutPassword.helper.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or a cancelled result leaves the screen untouched, and the
        // confirm button keeps no click listener.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            mBinding.groupDeviceInfo.visible()
            mBinding.ivSelect.gone()
            val devices = data?.getSerializableExtra("devices") as List<Records>
            records = devices
            val firstDevice = records?.firstOrNull();
            ImageLoader.load(
                this,
                CardIconHelper.getCardIcon(firstDevice?.cardType),
                mBinding.ivDeviceIcon
            )
            // One device shows just its note; with three, the first device's note is followed by
            // pay_total_items formatted with "3".
            mBinding.tvDeviceName.text = if (records?.size == 1) {
                firstDevice?.note
            } else {
                firstDevice?.note + (getString(com.ld.common.R.string.pay_total_items, records?.size.toString()))
            }
            mBinding.tvCardType.text = CardIconHelper.getCardName(firstDevice?.cardType)
            mBinding.tvOsVersion.text = firstDevice?.osVersion.toString()
            mBinding.tvArea.text = firstDevice?.area?.uppercase(Locale.ROOT)
            // The confirm button is recoloured only once a selection exists, matching when its
            // listener is attached.
            mBinding.tvConfirm.helper.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            mBinding.tvConfirm.setOnClickListener {
                val content = mBinding.etPassword.text
                // Password is checked before account, so with both blank only the password prompt
                // is shown.
                if (content == null || content.isBlank()) {
                    ToastUtils.W(
                        getString(com.ld.common.R.string.ic_device_secure_input_password)
                    )
                    return@setOnClickListener
                }
                val content1 = mBinding.etAccount.text
                if (content1 == null || content1.isBlank()) {
                    ToastUtils.W(
                        getString(com.ld.common.R.string.ic_device_please_account)
                    )
                    return@setOnClickListener
                }
                // The trailing lambda is the dialog's action; the transfer request is sent only
                // from there, never directly from this click.
                TransferConfirmDialog.show(
                    supportFragmentManager,
                    mBinding.etAccount.text.toString(),
                    records?.size ?: 0
                ) {
                    // The launch is tied to the activity's lifecycle. Fields are read again here,
                    // so text edited while the dialog was open is what gets sent.
                    lifecycleScope.launch {
                        val response = mViewModel.transferDevice(
                            getDeviceIds(),
                            mBinding.etAccount.text.toString(),
                            mBinding.etPassword.text.toString()
                        )
                        // Success needs both a non-null response and isSuccess; response.data is
                        // formatted into the order-id message.
                        if (response != null && response.isSuccess) {
                            CommonDialog3.show(
                                supportFragmentManager,
                                getString(com.ld.common.R.string.ic_device_transfer_success),
                                String.format(
                                    getString(com.ld.common.R.string.ic_device_transfer_order_id),
                                    response.data
                                ),
                                com.ld.common.R.drawable.ic_pay_success,
                                getString(com.ld.common.R.string.phone_device_replace_return),
                                getString(com.ld.common.R.string.dialog_i_know),
                                {
                                    // Both outcome dialogs share these actions: the first opens
                                    // the main screen with "PHONE", the second toasts the region's
                                    // contact info.
                                    ActivityARouterHelper.launcherMain("PHONE")
                                }, {
                                    ToastUtils2.show(
                                        a_2.P(),
                                        ServiceLocator.getService(RegionService::class.java).getContact()
                                    )
                                }
                            )
                            // The refresh event is posted only on success, carrying an empty
                            // payload; subscribers act on the event name alone.
                            LiveEventBus.get("EVENT_REFRESH_PHONE_LIST").post(Any())
                        } else {
                            // A null response also ends up here; a missing message shows as empty.
                            CommonDialog3.show(
                                supportFragmentManager,
                                getString(com.ld.common.R.string.ic_device_transfer_fail),
                                response?.msg?.toString().orEmpty(),
                                com.ld.common.R.drawable.ic_pay_fail,
                                getString(com.ld.common.R.string.phone_device_replace_return),
                                getString(com.ld.common.R.string.dialog_i_know),
                                {
                                    ActivityARouterHelper.launcherMain("PHONE")
                                }, {
                                    ToastUtils2.show(
                                        a_2.P(),
                                        ServiceLocator.getService(RegionService::class.java).getContact()
                                    )
                                }
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Joins deviceIds with commas, adding one after every index except the last: ids a, b, c give
     * "a,b,c", a single record gives "a", and null or empty records give "".
     */
    private fun getDeviceIds(): String {
        val builder = StringBuilder()
        records?.forEachIndexed { index, record ->
            builder.append(record.deviceId)
            if (index != (records?.size ?: 0) - 1) {
                builder.append(",")
            }
        }
        return builder.toString()
    }

    /**
     * Runs on every return to the screen, so coming back from the password screen re-checks
     * hasTradePwd.
     */
    override fun onResume() {
        super.onResume()

        // Only a value of 0 shows the hint; any other value hides it.
        mBinding.tvNoPassword.visibility = if (UserState.hasTradePwd == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.tvNoPassword.setOnClickListener {
            ActivityARouterHelper.launcherChangePwd(3)
        }
    }

}
