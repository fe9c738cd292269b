/*
 * A click action that opens the renewal screen with a list holding only this item.
 */
package com.ld.module_phone.adapter

import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.Records

internal class RenewalClickAction(val item: Records) : Function0<Unit> {
    override fun invoke() {
        ActivityARouterHelper.launchRenewalActivity(arrayListOf(item))
    }
}
