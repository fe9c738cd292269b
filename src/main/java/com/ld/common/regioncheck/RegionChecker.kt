/*
 * Decides whether the device counts as being in China and, if so, opens RegionRestrictedActivity.
 * `init` subscribes to app events on Dispatchers.Default. Each AppConfigs event reads a MAC
 * whitelist from config and runs checkRestricted, then stores the result in a shared flag and
 * starts the restricted screen on the main thread. checkRestricted tries the whitelist first,
 * which exempts a device. It then checks the SIM country and the device locale, and only then asks
 * the server for the IP country; the first match decides. `redirectIfRestricted` reuses the stored
 * flag, so it stays a no-op until a config event has been handled.
 */
package com.ld.common.regioncheck

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager

import com.blankj.utilcode.util.Utils
import com.ld.common.appcenter.AppCenterService
import com.ld.common.appcenter.bean.ClientAreaBean
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.event.AppEvent
import com.ld.common.event.AppEventManager
import com.ld.common.event.EventScope
import com.ld.common.event.collectIn
import com.ld.common.manager.config.ConfigManager
import com.ld.common.manager.config.ZoneMacWhileList
import com.ld.common.utils.DeviceUtils
import com.ld.common.utils.LogUtils
import com.ld.network.entity.ApiResponse

import env.AppEnv
import service.ServiceCreator

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

object RegionChecker {
    private const val TAG = "RegionChecker"
    private val model by lazy { RegionCheckerModel() }
    /**
     * Written from the collector on Dispatchers.Default and read by redirectIfRestricted from its
     * caller's thread. It starts false, so nothing is redirected before the first check.
     */
    @Volatile private var restricted = false

    /**
     * Example: a null whitelist is not whitelisted, and a SIM country of "cn" returns true without
     * any network call. The server is queried only when every local check fails.
     */
    private suspend fun checkRestricted(macList: List<String>?): Boolean {
        // 白名单用户放行
        if (isInWhiteList(macList)) {
            LogUtils.debug(TAG, "checkRestricted, 白名单用户")
            return false
        }

        // 系统卡的国家码判断是否在中国
        else if (isInChinaBySimCountry()) {
            LogUtils.debug(TAG, "checkRestricted, Sim卡 -> CN")
            return true
        }
        // 系统语言地区
        else if (isInChinaByDeviceCountry()) {
            LogUtils.debug(TAG, "checkRestricted, DeviceRegion -> CN")
            return true
        }
        // IP地区判断
        else  {
            // Network call; if it throws, the exception reaches the catch in handleConfigEvent and
            // the flag keeps its previous value.
            val clientArea = model.getClientArea()
            // A response without data yields an empty code, which never equals "CN", so the device
            // is treated as unrestricted.
            val countryCode = clientArea.data?.countryCode ?: ""
            if (isInChinaByIp(countryCode)) {
                LogUtils.debug(TAG, "checkRestricted, IP -> CN")
                return true
            }
        }
        LogUtils.debug(TAG, "checkRestricted, 地区没有限制，用户可以正常访问")
        return false
    }


    /**
     * Does nothing until a config event has set the flag, and the check skips the restriction page
     * itself so it does not open again.
     */
    fun redirectIfRestricted(activity: Activity) {
        if (restricted) {
            if (activity is RegionRestrictedActivity) {
                return // Already on restriction page
            }
            RegionRestrictedActivity.start(Utils.getApp())
        }
    }

    suspend private fun handleConfigEvent(event: AppEvent.AppConfigs) {
        try {
            val zoneMacWhileList = ConfigManager.getConfig("device.android.zone.utc8.mac.whitelist", ZoneMacWhileList::class.java)
            val macList = zoneMacWhileList?.macList
            // Recomputed on every config event, so a later event can set the flag back to false.
            restricted = checkRestricted(macList)
            if (restricted) {
                // The check runs on the Default dispatcher; the switch to Main is made before
                // starting the activity.
                withContext(Dispatchers.Main) {
                    RegionRestrictedActivity.start(Utils.getApp())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.error(TAG, "check region failed: ${e.message}}")
        }
    }
    
    /** The one collector of the config events; a later init replaces it. */
    private var collector: Job? = null

    fun init() {
        // Cancelling the old job stops a second init from handling every event twice.
        collector?.cancel()
        collector = AppEventManager.events.collectIn(EventScope, Dispatchers.Default) { event ->
            when(event) {
                is AppEvent.AppConfigs -> handleConfigEvent(event)
                else -> {}
            }
        }
    }

    private fun isInChinaByDeviceCountry(): Boolean {
        // Either source matching counts. Example: a first locale of en_US with a default Locale of
        // zh_CN still returns true because country2 is "CN".
        val country1 = Utils.getApp().getResources().getConfiguration().getLocales().get(0).getCountry()

        val country2 = Locale.getDefault().getCountry()
        LogUtils.debug(TAG, "isInChinaByDeviceCountry, country1 = $country1")
        LogUtils.debug(TAG, "isInChinaByDeviceCountry, country2 = $country2")
        return country1.equals("CN", ignoreCase = true) || country2.equals("CN", ignoreCase = true)
    }

    private fun isInChinaByIp(countryCode: String) : Boolean {
        LogUtils.debug(TAG, "isInChinaByIp, ip = $countryCode")
        return countryCode.equals("CN", ignoreCase = true)
    }

    private fun isInChinaBySimCountry() : Boolean {
        val tm = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing TelephonyManager gives an empty code, which falls through to the next check.
        val simCountry = tm?.simCountryIso ?: ""

        LogUtils.debug(TAG, "isInChinaBySimCountry, simCountry = $simCountry")
        return simCountry.equals("CN", ignoreCase = true)
    }

    private fun isInWhiteList(macList: List<String>?): Boolean {
        // A null or empty whitelist exempts no one and skips reading the device id.
        if (macList.isNullOrEmpty()) {
            return false
        }
        var macId : String = DeviceUtils.getDeviceId()
        LogUtils.debug(TAG, "isInWhiteList, macId = $macId")
        // An exact, case-sensitive string match: "AA:BB" in the list does not match a device id of
        // "aa:bb".
        return macList.contains(macId)
    }

    class RegionCheckerModel : AndroidBaseRepository() {
        /**
         * Lazy, so the client is built with the base URL of the environment current at first use
         * rather than at class load.
         */
        private val appCenterService by lazy {
            ServiceCreator.getClient(AppEnv.instance.current().appCenterBaseUrl()).create(AppCenterService::class.java)
        }

        suspend fun getClientArea(): ApiResponse<ClientAreaBean> = executeHttp {
            appCenterService.getClientArea()
        }
    }
}
