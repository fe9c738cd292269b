/*
 * Carries one tracked event for sending: app id, event id and key, its properties map and a
 * timestamp.
 */
package com.ld.track

/**
 * LDTrack 请求实体类
 */
internal data class LDTrackRequest(
    val appId: String,
    val eventId: String,
    val eventKey: String,
    val properties: HashMap<String, Any>,
    val timestamp: Long,
) {

    override fun toString(): String {
        return "LDTrackRequest(appId=$appId, eventId=$eventId, eventKey=$eventKey, properties=$properties, timestamp=$timestamp)"
    }
}
