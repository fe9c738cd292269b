package com.ld.track.task

import org.json.JSONObject

/**
 * Gives the properties the app adds to every event.
 */
fun interface PublicPropertiesListener {
    fun getPublicProperties(): JSONObject?
}
