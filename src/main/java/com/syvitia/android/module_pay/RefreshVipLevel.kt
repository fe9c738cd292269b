/*
 * Waits one second, fetches VIP info and sends its level to the region service only when a user
 * token is set; with no response data, level stays at -1.
 */
package com.syvitia.android.module_pay

import com.syvitia.android.module_pay.viewmodel.VipPackageViewModel
import kotlinx.coroutines.delay
import session.UserSession
import z5.RegionService
import service.ServiceLocator

internal suspend fun VipComboActivity.refreshVipLevel() {
    delay(1000)
    val resp = (getViewModel() as VipPackageViewModel).fetchVipInfo()
    var level = -1
    resp?.data?.let {
        level = it.level
    }
    if (UserSession.token.isNotBlank()) {
        ServiceLocator.getService(RegionService::class.java).updateVipLevel(level)
    }
}
