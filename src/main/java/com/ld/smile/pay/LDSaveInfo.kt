/*
 * Holds seven nullable identifiers of a saved purchase and prints them as one fixed log line
 * instead of the data class's default text.
 */
package com.ld.smile.pay

import java.util.Locale

data class LDSaveInfo(
    var uid: String?,
    var productType: Int?,
    var orderId: String?,
    var otherOrderId: String?,
    var productId: String?,
    var basePlanId: String?,
    var purchaseToken: String?,
) {

    /**
     * Replaces the generated toString; equals, hashCode and copy still use all seven fields, and
     * null fields print as "null".
     */
    override fun toString(): String {
        return String.format(
            Locale.US,
            LOG_FORMAT,
            uid,
            productType,
            orderId,
            otherOrderId,
            productId,
            basePlanId,
            purchaseToken
        )
    }

    companion object {
        private const val LOG_FORMAT =
            "uId:%s pType:%s oId:%s otherOId:%s pId:%s bPId:%s pToken:%s"
    }
}
