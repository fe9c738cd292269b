package com.ld.common.appcenter.bean

/**
 * 客户端国家码
 */
data class ClientAreaBean(val countryCode: String?)
