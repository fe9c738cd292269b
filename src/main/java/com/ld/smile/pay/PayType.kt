/*
 * Maps integer payment codes to payment channels; any code other than 130 parses to NONE.
 */
package com.ld.smile.pay

enum class PayType(val code: Int) {
    NONE(-1),
    GOOGLE(130);

    companion object {
        fun parse(code: Int): PayType {
            return if (code == GOOGLE.code) {
                GOOGLE
            } else {
                NONE
            }
        }
    }
}
