/*
 * Price list action; GetPriceList carries a nullable list of PhonePriceInfo.
 */
package com.ld.phone.viewmodel

import com.ld.common.dalmeren.bean.PhonePriceInfo

sealed interface PriceListAction {
    data class GetPriceList(val result: List<PhonePriceInfo>?) : PriceListAction
}
