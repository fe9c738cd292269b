/*
 * Groups ContentInfo items under an Int type, where MyGamesInfo treats type 1 specially.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

data class MessageInfo(
    val contents: List<ContentInfo>,
    val type: Int
) : Serializable
