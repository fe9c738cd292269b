/*
 * A click action that opens the replace screen for this one device item.
 */
package com.ld.module_phone.adapter

import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.Records

internal class ReplaceClickAction(val item: Records) : Function0<Unit> {
    override fun invoke() {
        ActivityARouterHelper.launchReplaceActivity(item)
    }
}
