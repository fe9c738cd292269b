/*
 * Only posts true to the EVENT_FLOAT_VISIBLE LiveEventBus channel when invoked.
 */
package com.ld.module_phone

import com.jeremyliao.liveeventbus.LiveEventBus

object ShowFloatAction : () -> Unit {
    override fun invoke() {
        LiveEventBus.get<Boolean>("EVENT_FLOAT_VISIBLE").post(true)
    }
}
