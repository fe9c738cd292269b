package com.ld.smile.bean

/**
 * @Description 初始化信息bean
 */
data class InitBean(val sid: String)
