/*
 * Turns a bidder's network tag into a mediation adapter instance by looking up the adapter class
 * name in the networks configuration and creating the class by reflection. The provider is a
 * lazily created, process-wide singleton. createAdapter can reuse instances from a per-class-name
 * cache, which is guarded by the same lock.
 */
package com.ld.mediation.provider

import com.ld.mediation.adapter.LDMediatedNetworkInfo
import com.ld.mediation.adapter.MediationAdapterBase
import com.ld.mediation.adapter.config.AdapterConfig
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.util.ConfigReader
import com.ld.mediation.util.JsonUtil
import com.ld.mediation.util.LogUtil
import com.ld.mediation.util.ReflectUtil

class MediationProvider {

    /**
     * Returns null for a null or empty name, and also when instantiation throws, because that
     * error is only logged. With useCache, a created instance is stored under its class name and
     * returned on later calls.
     */
    @Synchronized
    fun createAdapter(className: String?, useCache: Boolean): MediationAdapterBase? {
        if (className.isNullOrEmpty()) return null
        var adapter: MediationAdapterBase? = null
        if (useCache) {
            adapter = adapterCache[className]
            if (null != adapter) {
                return adapter
            }
        }
        // Adapters are instantiated reflectively from their configured class name
        try {
            val clz = ReflectUtil.forName(className)
            adapter =
                clz.newInstance().get() as MediationAdapterBase?
            if (useCache) {
                adapterCache[className] = adapter
            }
        } catch (e: Throwable) {
            LogUtil.e(e.message)
        }
        return adapter
    }

    /**
     * Rebuilds the network config list from ConfigReader on every call and takes the first entry
     * whose name equals the bidder's tag. No match gives a null class name and so a null adapter.
     * Caching is off here, so each call creates a new instance.
     */
    fun getAdapterForBidder(bidder: AdBidder): MediationAdapterBase? {
        val tag = bidder.tag
        val networks = ConfigReader.getNetworks()
        val length = networks.length()
        val configs = ArrayList<LDMediatedNetworkInfo>(length)
        for (i in 0 until length) {
            configs.add(AdapterConfig(JsonUtil.getJSONObject(networks, i)))
        }
        val className = configs.find { tag == it.name }?.adapterClassName
        return createAdapter(className, false)
    }

    private val adapterCache = mutableMapOf<String, MediationAdapterBase?>()

    companion object {
        @Volatile
        private lateinit var instance: MediationProvider

        // Synchronized so that concurrent first calls create only one instance.
        @Synchronized
        @JvmStatic
        fun getInstance(): MediationProvider {
            if (!::instance.isInitialized) {
                instance = MediationProvider()
            }
            return instance
        }
    }
}
