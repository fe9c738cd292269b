/*
 * Stops early when selectedCount is zero; otherwise it sends the view model's tasks, joined by
 * joinIds, to removeTimingRestarts. On success it refreshes the list, clicks tvEdit and reports
 * success. A failed or null response does nothing.
 */
package com.ld.module_phone.activity

import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.module_phone.viewmodel.PhoneTimingRestartViewModel

internal suspend fun PhoneTimingRestartActivity.`phoneTimingRestartActivityInitView41`() {
    if (selectedCount == 0) {
        ToastUtils.W(
            getString(
                R.string.phone_edit_timing_please_select
            )
        )
        return
    }
    val viewModel = viewModel<PhoneTimingRestartViewModel>()
    val data = viewModel.tasks
    val removeResp = viewModel.removeTimingRestarts(
        joinIds(data)
    )
    if (removeResp?.isSuccess == true) {
        refreshList()
        binding.tvEdit.performClick()
        ToastUtils.T(R.string.toast_succeed)
    }
}
