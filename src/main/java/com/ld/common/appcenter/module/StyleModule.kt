/*
 * Pairs a StyleCode with a GroupBean and a reassignable datas list that starts empty.
 */
package com.ld.common.appcenter.module

import com.ld.common.appcenter.GroupBean
import com.ld.common.appcenter.StyleCode

open class StyleModule(
    val styleCode: StyleCode,
    val group: GroupBean
) {
    var datas: List<Any> = emptyList()
}
