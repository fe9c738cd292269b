/*
 * Stores the ad configuration as a JSON string under the key "adConfig" in the "ld_ad_cache"
 * preference store, through one lazily created shared instance.
 */
package com.ld.mediation.core

import com.google.gson.Gson
import com.ld.mediation.bean.AdConfig
import com.ld.mediation.util.LogUtil
import com.ld.smile.util.LDSp

class AdConfigCache {

    companion object {

        private fun setInstance(adCache: AdConfigCache) {
            sInstance = adCache
        }

        private fun peakInstance() = sInstance

        @Volatile
        private var sInstance: AdConfigCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AdConfigCache {

            if (peakInstance() == null) {
                setInstance(AdConfigCache())
            }

            return peakInstance()!!
        }
    }

    /**
     * This is created on the first load or save, so CoreManager.init must already have set the
     * context, or reading it throws. Both methods catch that throw.
     */
    private val prefs: LDSp by lazy {
        LDSp.getInstance(CoreManager.getInstance().context, "ld_ad_cache")
    }


    /**
     * Any failure, including unreadable JSON or a missing context, yields null instead of an
     * exception.
     */
    fun loadAdConfig(): AdConfig? {

        return try {
            val jsonStr = prefs.getString("adConfig")
            Gson().fromJson(jsonStr, AdConfig::class.java)
        } catch (t: Throwable) {
            null
        }

    }

    fun saveAdConfig(adConfig: AdConfig) {
        try {
            val jsonStr = Gson().toJson(adConfig)
            prefs.put("adConfig", jsonStr)
        } catch (t: Throwable) {
            LogUtil.e("saveAdConfig error", t)
        }
    }
}
