/*
 * Declares the closed set of events the renewal view model emits, each carrying a nullable list
 * that is null when the model or its data is missing.
 */
package com.ld.phone.model

import com.ld.common.bean.MyCoinInfo
import com.ld.common.bean.MyPhonePriceInfo
import com.ld.common.bean.PhoneDevice
import com.ld.common.dalmeren.bean.PhonePriceInfo

sealed interface PhoneRenewalResult {
    data class GetPriceList(val result: List<PhonePriceInfo>?) : PhoneRenewalResult

    data class GetMyDeviceList(val result: MutableList<PhoneDevice>?) : PhoneRenewalResult

    data class GetMyWallet(val result: List<MyCoinInfo>?) : PhoneRenewalResult

    data class GetMyPhonePriceList(val result: List<MyPhonePriceInfo>?) : PhoneRenewalResult
}
