/*
 * A serializable tracking event with app and event identifiers, a mutable property map and a
 * timestamp; @Keep stops shrinking from removing it.
 */
package com.ld.common.report.bean

import androidx.annotation.Keep
import java.io.Serializable
import java.util.HashMap

@Keep
data class LDTrackBean(
    val appId: String,             // 应用ID
    val eventId: String,           // 事件ID
    val eventKey: String,          // 事件名称
    val properties: HashMap<String, Any>,  // 事件属性
    val timestamp: Long            // 时间戳
) : Serializable
