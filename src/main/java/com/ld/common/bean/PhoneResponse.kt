/*
 * Paged response in which every field is nullable; @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class PhoneResponse(
    val current: Int?,
    val pages: Int?,
    val records: ArrayList<Records>?,
    val size: Int?,
    val total: Int?
)
