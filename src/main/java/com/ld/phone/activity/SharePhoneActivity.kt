/*
 * Shares a chosen set of devices with an account id for a chosen duration, through the view model.
 * initView wires the click handlers and registers the result launcher. The selection screen's
 * result is stored in devices and summarised on screen from its first entry. onShareClicked reads
 * the entered account id, that stored list and the value of b inside a coroutine, validates them,
 * and calls sharePhone. On success a dialog offers to go back, which also posts a list-refresh
 * event, or to open the share history.
 */
package com.ld.phone.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.image.GlideUtils
import app.view2.ToastUtils2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.ext.registerOkResultLauncher
import com.ld.common.ui.dialog.CommonDialog3
import com.ld.phone.databinding.ActivitySharePhoneBinding
import com.ld.phone.viewmodel.SharePhoneViewModel
import kotlinx.coroutines.launch
import me.kang.engine.hide
import me.kang.engine.show

class SharePhoneActivity : ViewBindingActivity<SharePhoneViewModel, ActivitySharePhoneBinding>(
    ActivitySharePhoneBinding::inflate
) {

    /**
     * Null until a selection result arrives; onShareClicked treats null and an empty list alike as
     * nothing selected.
     */
    private var devices: List<PhoneDevice>? = null
    /**
     * Assigned in initView before the select click listener is attached, so onSelectClicked cannot
     * reach it uninitialised.
     */
    private lateinit var activityResult: ActivityResultLauncher<Intent>

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onSelectClicked(view: View) {
        ActivityARouterHelper.launchSelectActivity(this, activityResult)
    }

    private fun onHistoryClicked(view: View) {
        ActivityARouterHelper.launchShareDeviceHistory()
    }

    private fun onShareClicked(view: View) {
        lifecycleScope.launch {
            val accountId = binding.f.text.toString()
            // A device without a phoneId is sent as 0L instead of being dropped, so the id list
            // keeps the selection's length.
            val devices = this@SharePhoneActivity.devices?.map {
                it.phoneId ?: 0L
            }
            // The account id is checked first, so when both inputs are missing only the account
            // toast appears.
            if (accountId.isBlank()) {
                ToastUtils2.show(getString(R.string.phone_input_account_id))
                return@launch
            }
            if (devices == null || devices.isEmpty()) {
                ToastUtils2.show(getString(R.string.phone_select_device))
                return@launch
            }
            val time = binding.b.value
            val response = viewModel.sharePhone(devices, time, accountId)
            if (response != null && response.isSuccess()) {
                // The back action finishes this screen and then posts EVENT_REFRESH_PHONE_LIST for
                // any observers; the records action opens the share history and leaves this screen
                // open.
                CommonDialog3.show(
                    fragmentManager = this@SharePhoneActivity.supportFragmentManager,
                    title = getString(R.string.phone_share_success_text),
                    content = "",
                    resourceId = R.drawable.ic_cancel_successfully,
                    negativeButton = getString(R.string.phone_back_title_text),
                    positiveButton = getString(R.string.phone_share_records),
                    negativeAction = {
                        this@SharePhoneActivity.finish()
                        LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST")
                            .post(Any())
                    },
                    positiveAction = {
                        ActivityARouterHelper.launchShareDeviceHistory()
                    }
                )
            } else {
                // A null response or a null msg both give an empty toast text.
                showToastMessage(response?.msg.orEmpty())
            }
        }
    }


    private fun onActivityResult(result: ActivityResult) {
        binding.h.show()
        binding.u.hide()
        // Each result replaces any earlier selection with the list under the devices extra.
        devices = result.data?.getSerializableExtra("devices") as List<PhoneDevice>
        val device = devices?.firstOrNull()
        GlideUtils.loadUrl(this, device?.icon, binding.l)
        binding.s.text = device?.deviceTag
        binding.q.text = device?.osVersion.toString()
        binding.r.text = device?.deviceArea
        // One device shows only its name; with three, the first device's name is followed by the
        // total-items string formatted with "3".
        binding.t.text =
            if (devices?.size == 1) device?.name else device?.name + getString(
                R.string.common_pay_total_items,
                devices?.size.toString()
            )
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.j.setOnClickListener { onCloseClicked(it) }
        activityResult = registerOkResultLauncher { onActivityResult(it) }
        binding.c.setOnClickListener { onSelectClicked(it) }
        binding.m.setOnClickListener { onHistoryClicked(it) }
        binding.p.setOnClickListener { onShareClicked(it) }
        // A share lasts 1 to 24 hours, the shortest plan's day; the backend refuses 0.
        binding.b.maxValue = 24
        binding.b.minValue = 1

    }
}
