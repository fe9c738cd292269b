/*
 * Pairs an integer status code with an optional description text.
 */
package com.ld.growing

data class LDReportResult(
    val status: Int,    //广告生长状态
    val prompt: String? //描述
)
