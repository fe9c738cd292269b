/*
 * Helpers for social login: a fixed read-permission list and a Google Play services availability
 * check.
 */
package com.ld.login

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object LoginSupport {

    fun getReadPermissions(): List<String> {
        return listOf(
            "public_profile"
        )
    }

    /**
     * True only when Play services report SUCCESS.
     */
    fun isGooglePlayAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }


}
