package com.ld.smile.bean

import java.io.Serializable

/**
 * @Description 冷静期时间bean
 */
data class CoolingOffBean(val coolingOffPeriodEndTime: String): Serializable
