/*
 * Lists the fixed event names the tracker reports, each tied to the string it sends; contains
 * checks a raw string against those sent strings, not against the constant names.
 */
package com.ld.track.config

import rf.ExposedApi

internal enum class EventName(val value: String) {
    APP_ACTIVE("app_active"),//打开应用
    APP_CRASHED("app_crashed"),//应用崩溃
    BASE_SDK_INIT_START("base_init_start"),//基础sdk初始化
    BASE_SDK_INIT_END("base_init_end"),//基础sdk初始化
    SDK_EXCEPTION("sdk_exception"),//sdk初始化相关异常
    PAY_ORDER_REISSUE("order_reissue"),//充值回调补单
    AD_SDK_INIT_START("poly_ad_init_start"),//广告sdk初始化
    AD_SDK_INIT_END("poly_ad_init_end"),//广告sdk初始化结束
    AD_ADAPTER_INIT_START("poly_ad_init_adapter_start"),//适配器初始化
    AD_ADAPTER_INIT_END("poly_ad_init_adapter_end");//适配器初始化结束


    companion object {
        private val VALUES = values()

        @JvmStatic
        @ExposedApi
        fun contains(s: String): Boolean {
            // The match is exact and case-sensitive on value, so "app_active" is accepted while
            // "APP_ACTIVE" is not.
            return VALUES.map { it.value }.toTypedArray().contains(s)
        }
    }
}
