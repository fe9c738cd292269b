/*
 * Forwards the server result for a cached order sent again to postRepairNotify, which passes it
 * with the cached save info to the billing callback's onRepairNotify.
 */
package com.ld.smile.pay.internal

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDSaveInfo

internal class RepairNotifyCallback(private val helper: GooglePayHelper,private val info: LDSaveInfo) :
    LDCallback<LDNotifyInfo> {

    override fun done(data: LDNotifyInfo?, error: LDException?) {
        GooglePayHelper.postRepairNotify(helper, info, data, error)
    }
}
