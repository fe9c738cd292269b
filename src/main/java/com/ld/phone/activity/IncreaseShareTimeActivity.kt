/*
 * Shows the details of a shared device passed in the intent and lets the user pick how many hours
 * to add to the share. Tapping confirm opens a tips dialog. Its right button calls
 * increaseShareTime, which sends the picked value and the device id to the view model in a
 * coroutine tied to the activity's lifecycle. On success the caller gets RESULT_OK and the screen
 * closes; otherwise the returned message is toasted.
 */
package com.ld.phone.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.bean.ShareDevice
import com.ld.common.ext.showCommonTips
import com.ld.phone.databinding.ActivityIncreaseShareTimeBinding
import com.ld.phone.viewmodel.ShareHistoryViewModel
import app.image.GlideUtils
import kotlinx.coroutines.launch
import app.view2.ToastUtils2

class IncreaseShareTimeActivity :
    ViewBindingActivity<ShareHistoryViewModel, ActivityIncreaseShareTimeBinding>(
        ActivityIncreaseShareTimeBinding::inflate
    ) {

    override fun initView(bundle: Bundle?) {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // A missing "data" extra gives null and closes the screen before any view is filled; an
        // extra of another type would throw on the cast.
        val device = intent?.getSerializableExtra("data") as ShareDevice?
        if (device == null) {
            finish()
            return
        }
        GlideUtils.loadUrl(this, device.icon, binding.ivIcon)
        binding.tvDeviceTag.text = device.deviceTag
        binding.tvOsVersion.text = device.osVersion.toString()
        binding.tvDestUid.text = device.destUid
        binding.tvName.text = device.name
        // A share is lengthened by 1 to 24 hours, the shortest plan's day; the backend refuses 0.
        binding.durationPicker.maxValue = 24
        binding.durationPicker.minValue = 1
        binding.btnConfirm.setOnClickListener {
            this@IncreaseShareTimeActivity.showCommonTips(
                resources.getString(R.string.common_tips),
                getString(R.string.phone_increase_duration_confirm),
                getString(R.string.common_confirm),
                leftText = getString(R.string.common_cancel),
                rightCallback = {
                    increaseShareTime(device)
                })
        }
    }

    private fun increaseShareTime(device: ShareDevice) {
        lifecycleScope.launch {
            val result =
                viewModel.addShareTime(binding.durationPicker.value, arrayListOf(device.id ?: 0))
            // A null result also takes the else branch.
            if (result?.isSuccess() == true) {
                ToastUtils2.showToast(R.string.common_succeed)
                // The result is set before finish so the launching screen receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
            } else ToastUtils2.showToast(result?.msg)
        }
    }
}
