package com.ld.common.utils

/** The client's channel and content language, as the app's requests send them. */
object ConnectionStatus {
    @JvmStatic
    fun getInstance() = this

    fun getChannel(): String = ChannelHelper.channelId

    fun getLanguage(): String = ContentKeyProvider.getCurrentLanguageCode()
}
