/*
 * Runs a screen that transfers one or more phone devices to another account. The user opens a
 * selection screen, and its result fills the device summary and `selectedDevices`. The user then
 * types an account id and a security password. The confirm button checks all three inputs, shows a
 * confirmation dialog and, once the user confirms, calls `transferDevices` on the view model and
 * shows a tip with the outcome. `selectedDevices` is the state shared between the result callback
 * and the confirm handler, so the launcher must be registered in `initView` before any selection
 * can return.
 */
package com.ld.phone.activity

import appconfig.AppConfig
import service.ServiceLocator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.image.GlideUtils
import app.view2.ToastUtils2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.UserState
import com.ld.common.ext.registerOkResultLauncher
import com.ld.common.ext.showCommonTips
import com.ld.common.utils.AppNavigator
import com.ld.phone.databinding.ActivityTransferDeviceBinding
import com.ld.phone.dialog.TransferConfirmDialog
import com.ld.phone.viewmodel.TransferViewModel
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.show

class TransferDeviceActivity :
    ViewBindingActivity<TransferViewModel, ActivityTransferDeviceBinding>(ActivityTransferDeviceBinding::inflate) {

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Stays null until a device selection comes back, and the confirm handler refuses to go on
     * while it is null or empty.
     */
    private var selectedDevices: List<PhoneDevice>? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.includeBack.setOnClickListener { finish() }

        // The callback hides the select prompt, shows the device info group and keeps the returned
        // list as the current selection, replacing any earlier one.
        activityResultLauncher = registerOkResultLauncher {
            binding.groupDeviceInfo.show()
            binding.ivSelect.hide()

            @Suppress("UNCHECKED_CAST")
            val devices =
                it.data?.getSerializableExtra("devices") as List<PhoneDevice>
            selectedDevices = devices
            // The summary shows only the first device's icon, tag, OS version and area, whatever
            // the number of devices chosen.
            val phoneDevice = devices?.firstOrNull()
            GlideUtils.loadUrl(this, phoneDevice?.icon, binding.ivDeviceIcon)

            // With one device this is just its name. With three devices it is the first device's
            // name followed by the total-items string formatted with "3".
            binding.tvDeviceName.text =
                if (selectedDevices?.size == 1) phoneDevice?.name
                else phoneDevice?.name + getString(R.string.common_pay_total_items, "${selectedDevices?.size}")
            binding.tvDeviceTag.text = phoneDevice?.deviceTag

            binding.tvOsVersion.text = phoneDevice?.osVersion.toString()
            binding.tvDeviceArea.text = phoneDevice?.deviceArea
        }

        binding.layoutSelectDevice.setOnClickListener {
            ActivityARouterHelper.launchSelectActivity(this, activityResultLauncher)
        }

        // While the field has focus, its container gets a brand yellow border on white. When focus
        // leaves, both the border and the background go back to a flat grey.
        binding.etAccountId.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    binding.layoutAccountId.helper.setBorderColorNormal(ColorUtils.getColor(
                        R.color.color_brand_yellow))
                    binding.layoutAccountId.helper.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))

                }else{
                    binding.layoutAccountId.helper.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                    binding.layoutAccountId.helper.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                }
            }

        })
        // Uses the same focus styling as the account field, but on the password container.
        binding.etSecurityPassword.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    binding.layoutSecurityPassword.helper.setBorderColorNormal(ColorUtils.getColor(
                        R.color.color_brand_yellow))
                    binding.layoutSecurityPassword.helper.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))

                }else{
                    binding.layoutSecurityPassword.helper.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                    binding.layoutSecurityPassword.helper.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                }
            }

        })

        binding.tvConfirm.setOnClickListener {
            val accountId = binding.etAccountId.text.toString()
            // A missing `phoneId` becomes 0L, so the id list always has the same size as
            // `selectedDevices`.
            val selectedDeviceIds = selectedDevices?.map { it.phoneId ?: 0L }

            val securityPassword = binding.etSecurityPassword.text.toString()

            // The checks run in this order: devices, then account id, then password. The first one
            // that fails shows a toast and stops the click, so at most one message appears.
            if (selectedDeviceIds.isNullOrEmpty()) {
                ToastUtils2.show(getString(R.string.phone_select_device))
                return@setOnClickListener
            }

            if (accountId.isBlank()) {
                ToastUtils2.show(getString(R.string.phone_input_account_id))
                return@setOnClickListener
            }

            if (securityPassword.isBlank()) {
                ToastUtils2.show(getString(R.string.phone_input_secure_password))
                return@setOnClickListener
            }

            // The dialog receives the account text and the device count. The trailing lambda runs
            // only when the user confirms.
            TransferConfirmDialog.show(
                supportFragmentManager,
                binding.etAccountId.text.toString(),
                selectedDevices?.size ?: 0
            ) {
                // Running in `lifecycleScope` ties the suspend call to this activity, so it is
                // cancelled if the activity is destroyed before it returns.
                lifecycleScope.launch {
                    val result = mViewModel.transferDevices(
                        selectedDeviceIds,
                        accountId,
                        securityPassword
                    )
                    var title: String? = ""
                    var info: String? = ""
                    // A null result counts as a failure, just like a result that is not
                    // successful. On failure, the tip shows the result's `msg`, or an empty
                    // message when there is none.
                    if (result != null && result.isSuccess()) {
                        title = getString(R.string.phone_transfer_success)
                        info = ""
                    } else {
                        title = getString(R.string.phone_transfer_fail)
                        info = result?.msg ?: ""
                    }
                    // The left button closes this screen. The right one opens customer service on
                    // the current top activity.
                    this@TransferDeviceActivity.showCommonTips(
                        title = title,
                        message = info,
                        leftText = getString(R.string.phone_back_title_text),
                        rightText = getString(
                            R.string.common_connect_service
                        ),
                        rightCallback = {
                            AppNavigator.openUrl(
                                ActivityUtils.getTopActivity(),ServiceLocator.get(AppConfig::class.java).getDiscordUrl()
                            )
                        },
                        leftCallback = {
                            finish()
                        },
                    )
                }
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // The check runs again on every resume, so the hint's visibility matches
        // `UserState.hasTradePwd` after the user comes back from another screen. A value of 0
        // shows the hint.
        binding.tvNoPassword.visibility = if (UserState.hasTradePwd == 0) View.VISIBLE else View.GONE
        //设置交易密码
        binding.tvNoPassword.setOnClickListener {
            ActivityARouterHelper.launcherChangePwd(3)
        }
    }


}
