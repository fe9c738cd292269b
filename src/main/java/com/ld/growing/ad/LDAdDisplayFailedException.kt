/*
 * Gives display failures their own LDException subtype so callers can catch them apart; all four
 * constructors forward their arguments unchanged.
 */
package com.ld.growing.ad

import com.ld.smile.internal.LDException

class LDAdDisplayFailedException : LDException {

    companion object {

        const val serialVersionUID: Long = 1L
    }

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(errorCode: Int?, message: String?) : super(errorCode, message)

    constructor(cause: Throwable?) : super(cause)
}
