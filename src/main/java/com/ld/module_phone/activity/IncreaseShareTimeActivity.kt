/*
 * Shows a card's icon, name, OS, uid and device id taken from the launching intent, and lets the
 * user extend sharing by a number of hours chosen on a picker. Confirm opens a dialog, and its
 * confirm action runs a coroutine in lifecycleScope that sends the hours and device id through the
 * view model. On success it toasts, sets RESULT_OK and finishes. On failure it shows the response
 * message and stays open.
 */
package com.ld.module_phone.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.CardIconHelper
import com.ld.module_phone.viewmodel.ShareHistoryViewModel
import com.ld.phone.databinding.ActivityIncreaseShareTimeBinding
import kotlinx.coroutines.launch
import image.ImageLoader
import statusbar.StatusBarHelper

@Route(path = "/phone/increase_share_time")
class IncreaseShareTimeActivity : ViewBindingActivity<ShareHistoryViewModel, ActivityIncreaseShareTimeBinding>(
    ActivityIncreaseShareTimeBinding::inflate
) {
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, mViewBinding.clTopBar)
        mViewBinding.ivBack.setOnClickListener { onBackClick(it) }
        // With an intent but no extra the type is 0, and it is null only when there is no intent.
        // Either value goes to CardIconHelper as is.
        val type = intent?.getIntExtra("cardType", 0)
        val uid = intent?.getStringExtra("uid")
        val os = intent?.getStringExtra("os")
        // A missing id becomes the text "null"
        val deviceId = intent?.getStringExtra("deviceId").toString()
        ImageLoader.load(this, CardIconHelper.getCardIcon(type), mViewBinding.ivCardIcon)
        mViewBinding.tvCardType.text = CardIconHelper.getCardName(type)
        mViewBinding.tvOs.text = os
        mViewBinding.tvUid.text = uid
        mViewBinding.tvDeviceId.text = deviceId
        // The device id is captured once here, so confirm always uses the id from the launching
        // intent.
        mViewBinding.btnConfirm.setOnClickListener { onConfirmClick(deviceId,it) }
    }

    private fun onConfirmClick(deviceId :String,view: View) {
        CommonDialog2.show(
            supportFragmentManager,
            resources.getString(R.string.tip),
            getString(R.string.phone_increase_duration_confirm),
            getString(R.string.common_confirm),
            getString(R.string.game_page_cancel),
            onConfirm = {
                lifecycleScope.launch {
                    // The picker is read inside the confirm callback, so the hours are the ones
                    // showing when the user confirms, not when the dialog opened.
                    val hours = mViewBinding.hourPicker.value
                    val setResponse = mViewModel.setShareHours(hours, deviceId)
                    // A null response fails the comparison with true and counts as a failure, so
                    // the warning toast gets a null message.
                    if (setResponse?.isSuccess() == true) {
                        ToastUtils.T(R.string.toast_succeed)
                        // The result is set before finish so a caller waiting for a result sees
                        // RESULT_OK. The back path finishes without setting one.
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        ToastUtils.W(setResponse?.msg)
                    }
                }
            }
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
