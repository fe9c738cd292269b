package com.ld.smile.internal

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ld.smile.LDSdk
import com.ld.smile.util.LDLog

/**
 * The Google advertising id, read once on the SDK's executor and then kept; empty until then, or
 * where Play services give none.
 */
object LDIdentifiers {
    class Identifiers(val advertiserId: String?, val limitTracking: Boolean)

    @Volatile
    private var identifiers: Identifiers? = null

    @JvmField
    var advertId: String = ""

    @JvmStatic
    fun getAdvertId(): String = advertId

    @JvmStatic
    fun fetchAdvertId() {
        LDSdk.getExecutor().execute { cacheAndReturnIdentifiers() }
    }

    /** Blocks while Play services answer, so it is called off the main thread. */
    @JvmStatic
    @Synchronized
    fun cacheAndReturnIdentifiers(): Identifiers {
        identifiers?.let { return it }
        val read = runCatching {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(LDSdk.getApp())
            Identifiers(info.id, info.isLimitAdTrackingEnabled)
        }.onFailure { LDLog.e("LDIdentifiers -> no advertising id: $it") }.getOrNull()
        advertId = read?.advertiserId ?: ""
        if (read != null) identifiers = read
        return read ?: Identifiers(null, false)
    }
}
