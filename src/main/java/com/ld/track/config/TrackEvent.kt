package com.ld.track.config

import org.json.JSONObject
import java.util.UUID

/**
 * One tracked event: its key, its properties, and the id and time it got when it was made.
 */
class TrackEvent {
    var eventKey: String = ""
        private set
    var properties: JSONObject? = null
        private set
    val eventId: String = UUID.randomUUID().toString().replace("-", "")
    val timestamp: Long = System.currentTimeMillis()

    fun setEventKey(eventKey: String) = apply { this.eventKey = eventKey }

    fun setProperties(properties: JSONObject?) = apply { this.properties = properties }
}
