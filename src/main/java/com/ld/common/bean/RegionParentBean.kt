/*
 * Data class pairing two RegionEipBean lists; @Keep keeps code shrinking from removing it.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class RegionParentBean(
    val regionEip: List<RegionEipBean>,
    val regionPhoneEip: List<RegionEipBean>
)
