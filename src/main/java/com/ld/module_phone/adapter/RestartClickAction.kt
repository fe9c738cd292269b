/*
 * Handles a restart click. A device with status 4 only gets a "restarting" toast. Any other device
 * gets a confirm dialog whose OK action runs RestartDeviceLambda.
 */
package com.ld.module_phone.adapter

import com.ld.common.R
import com.ld.common.bean.Records
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.FragmentUtils
import com.ld.common.utils.ResourceUtils
import app.view2.ToastUtils2

internal class RestartClickAction(val item: Records, val adapter: PhoneGridAdapter) :
    Function0<Unit> {
    override fun invoke() {
        // Status 4 counts as already restarting, so no second restart is offered.
        if (item.deviceStatus == 4) {
            ToastUtils2.show(R.string.phone_device_status_restarting)
            return
        }
        CommonDialog2.show(
            FragmentUtils.getFragmentManager(adapter.fragment())
                ?: return,
            adapter.fragment().context?.getString(R.string.phone_restart)
                .toString(),
            adapter.fragment().context?.getString(R.string.phone_restart_device_tips)
                .toString(),
            ResourceUtils.getString(R.string.common_confirm),
            ResourceUtils.getString(R.string.game_page_cancel),
            ok = RestartDeviceLambda(adapter, item)
        )

    }

}
