/*
 * Turns a chosen payment type into a purchase request. It holds a fixed set of values: the
 * fragment, three Ref.IntRef holders each paired with an Int, the device, the price info and four
 * strings. When called with a pay type, it passes all of them, plus that pay type, to
 * RenewalPhoneFragment.launchPurchase.
 */
package com.ld.phone.fragment

import com.ld.common.bean.PhoneDevice
import com.ld.common.dalmeren.bean.PriceInfo
import kotlin.jvm.internal.Ref

class RenewalPhoneCallback(
    private val fragment: RenewalPhoneFragment,
    private val index1Ref: Ref.IntRef,
    private val index1: Int,
    private val index2Ref: Ref.IntRef,
    private val index2: Int,
    private val index3Ref: Ref.IntRef,
    private val index3: Int,
    private val device: PhoneDevice,
    private val priceInfo: PriceInfo,
    private val name: String,
    private val version: String,
    private val area: String,
    private val deviceId: String,
    private val time: String
) : Function1<Int, Unit> {
    /**
     * Called with the payment type; implementing Function1 lets this object be passed where an
     * (Int) -> Unit callback is expected.
     */
    override fun invoke(payType: Int) {
        RenewalPhoneFragment.launchPurchase(
            fragment,
            index1Ref,
            index1,
            index2Ref,
            index2,
            index3Ref,
            index3,
            device,
            priceInfo,
            name,
            version,
            area,
            deviceId,
            time,
            payType
        )
    }
}
