/*
 * Wraps a nullable integer state value, with named constants for zero through three.
 */
package com.ld.common.ldcode

class LDCodeState(
    val value: Int?
) {
    companion object {
        const val STATE_ZERO = 0
        const val STATE_ONE = 1
        const val STATE_TWO = 2
        const val STATE_THREE = 3
    }
}
