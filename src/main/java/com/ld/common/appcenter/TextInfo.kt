/*
 * Holds nullable title, subtitle and description strings for one language's text.
 */
package com.ld.common.appcenter

data class TextInfo(
    val title: String?,
    val subTitle: String?,
    val description: String?,
)
