package com.ld.smile.pay

import com.ld.smile.internal.LDException

/**
 * Hears the Google billing connection: set up (error null) or failed, and lost.
 */
interface LDPayListener {
    fun onConnection(error: LDException?)

    fun onDisconnected()
}
