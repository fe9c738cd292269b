package com.ld.common.cpi

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the Google advertising id from Play services. Blocking: call it off the main thread; it
 * throws where Play services are absent.
 */
object AdvertisingIdHelper {

    fun getGoogleAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info =
        AdvertisingIdClient.getAdvertisingIdInfo(context)
}
