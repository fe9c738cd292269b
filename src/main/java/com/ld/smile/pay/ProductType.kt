/*
 * Pairs each product kind with a store type string and a numeric code; both in-app kinds share
 * "inapp" and differ only by code.
 */
package com.ld.smile.pay

enum class ProductType(val value: String, val code: Int) {
    INAPP_CONSUME("inapp", 1),//消耗型商品
    INAPP_NON_CONSUME("inapp", 2),//非消耗型商品
    SUBS("subs", 3);//订阅

    companion object {
        /**
         * Any code other than 1 or 2, such as 0 or 3, falls through to SUBS.
         */
        fun parseCode(code: Int): ProductType {
            return when (code) {
                INAPP_CONSUME.code -> INAPP_CONSUME
                INAPP_NON_CONSUME.code -> INAPP_NON_CONSUME
                else -> SUBS
            }
        }
    }
}
