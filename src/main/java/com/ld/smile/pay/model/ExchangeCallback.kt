package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDExchangeInfo
import com.ld.smile.util.runMain

/**
 * Casts the raw result to LDExchangeInfo and passes it on through runMain.
 */
class ExchangeCallback(private val callback: LDCallback<LDExchangeInfo>?) : LDApiCallback<LDExchangeInfo>() {
    override fun done(data: LDExchangeInfo?, error: LDException?) {
        runMain(ExchangeDoneAction(callback, data, error))
    }
}
