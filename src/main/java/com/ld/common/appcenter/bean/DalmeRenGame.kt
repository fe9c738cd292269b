package com.ld.common.appcenter.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The cloud game an app-center entry stands for; [banner] holds its cover urls, comma-separated. */
@Keep
data class DalmeRenGame(
    val id: Int? = null,
    val gameName: String? = null,
    val packageName: String? = null,
    val icon: String? = null,
    val banner: String? = null,
) : Serializable
