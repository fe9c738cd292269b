/*
 * A serializable pair of a report type string and its data string.
 */
package com.ld.common.report.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LDPReportBean(
    val reportType: String,
    val data: String
) : Serializable
