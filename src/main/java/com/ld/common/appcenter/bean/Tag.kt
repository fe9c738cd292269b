/*
 * Serializable tag record whose fields all default to null, so any subset may be set.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

open class Tag(
    var type: String? = null,
    var url: String? = null,
    val icon: String? = null,
    var name: String? = null,
    val txtColor: String? = null,
    val bgColor: String? = null,
    val packageCnt: Int? = null,
) : Serializable
