/*
 * Creates DNS adapters by reflection from a class name and can keep them in a cache keyed by that
 * name, so later callers share one instance. One process-wide provider comes from getInstance, and
 * each getAdapter call runs under that instance's lock.
 */
package com.ld.httpdns.provider

import com.ld.httpdns.adapter.LDDnsAdapterBase
import com.ld.httpdns.util.LogUtil
import com.ld.httpdns.util.ReflectUtil

class DnsProvider {
    private val adapters = mutableMapOf<String, LDDnsAdapterBase>()

    @Synchronized
    fun getAdapter(className: String?, useCache: Boolean): LDDnsAdapterBase? {
        if (className.isNullOrEmpty()) {
            return null
        }
        // When useCache is false, a fresh instance is built on every call and the cache is neither
        // read nor written.
        if (useCache) {
            val targetAdapter = adapters[className]
            if (targetAdapter != null) {
                return targetAdapter
            }
        }
        var adapter: LDDnsAdapterBase? = null
        try {
            // instantiate the adapter reflectively from its class name
            adapter = ReflectUtil.on(className)
                .create()
                .get() as LDDnsAdapterBase
            if (useCache) {
                adapters.put(className, adapter)
            }
        } catch (throwable: Throwable) {
            // Any failure, including a class that does not extend LDDnsAdapterBase, is only
            // logged, and the adapter stays null.
            LogUtil.e(throwable.message)
        }
        return adapter
    }

    companion object {
        @Volatile
        private lateinit var instance: DnsProvider

        @JvmStatic
        @Synchronized
        fun getInstance(): DnsProvider {
            if (!::instance.isInitialized) {
                instance = DnsProvider()
            }
            return instance
        }
    }
}
