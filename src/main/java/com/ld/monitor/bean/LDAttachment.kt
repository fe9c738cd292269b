package com.ld.monitor.bean

/**
 * A file attached to a report, under the given name.
 */
data class LDAttachment(val path: String, val name: String)
