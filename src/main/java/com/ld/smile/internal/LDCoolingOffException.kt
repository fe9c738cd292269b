package com.ld.smile.internal

import com.ld.smile.bean.CoolingOffBean
import com.ld.smile.net.ErrorCode

/**
 * The account is in its deletion cooling-off period.
 */
class LDCoolingOffException(private val coolingBean: CoolingOffBean, message: String) :
    LDException(ErrorCode.ERROR_IN_COOLING_OFF_PERIOD.code(), message) {
    fun getCoolingBean(): CoolingOffBean = coolingBean
}
