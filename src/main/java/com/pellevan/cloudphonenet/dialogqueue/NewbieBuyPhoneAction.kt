/*
 * Posts true on EVENT_FLOAT_VISIBLE, opens the buy-phone screen through the router, then lets the
 * dialog queue proceed.
 */
package com.pellevan.cloudphonenet.dialogqueue

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arouter.ActivityARouterHelper

object NewbieBuyPhoneAction : () -> Unit {

    override fun invoke() {
        LiveEventBus.get("EVENT_FLOAT_VISIBLE").post(true)
        ActivityARouterHelper.launcherBuyPhone()
        DialogQueue.instance.proceed()
    }
}
