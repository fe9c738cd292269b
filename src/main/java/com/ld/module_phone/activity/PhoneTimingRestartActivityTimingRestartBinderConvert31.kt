/*
 * Reacts to a timing restart item's switch. It sets tvSwitch to "On" or "Off" and asks the view
 * model to enable or disable the task, passing the task's id, device id, plan and run time.
 */
package com.ld.module_phone.activity

import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.module_phone.api.TimingRestartTask
import com.ld.module_phone.viewmodel.PhoneTimingRestartViewModel
import com.ld.phone.R
import com.ld.phone.databinding.ItemTimingRestartBinding

internal suspend fun PhoneTimingRestartActivity.`phoneTimingRestartActivityTimingRestartBinderConvert31`(
    isChecked: Boolean,
    holder: QuickViewBindingItemBinder.BinderVBHolder<ItemTimingRestartBinding>,
    data: TimingRestartTask,
) {
    // While busy reports true, the toggle is ignored, so neither the label nor the task changes.
    if (busy.get()) {
        return
    }
    val viewModel = viewModel<PhoneTimingRestartViewModel>()
    if (isChecked) {
        holder.setText(R.id.tvSwitch, "On")
        viewModel.enableTimingRestart(
            data.id,
            data.deviceId,
            data.plan,
            data.runTime,
        )
    } else {
        holder.setText(R.id.tvSwitch, "Off")
        viewModel.disableTimingRestart(
            data.id,
            data.deviceId,
            data.plan,
            data.runTime,
        )
    }
}
