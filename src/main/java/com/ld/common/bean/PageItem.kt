package com.ld.common.bean

// Page item
data class PageItem(
    val id: Int,
    val exchange: ExchangeItem?,
    val videoTask: VideoItem?,
    val sign: SignInInfo?
)
