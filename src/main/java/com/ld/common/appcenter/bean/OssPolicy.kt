/*
 * Holds nullable access key, secret, token and expiration strings, and @Keep stops shrinking from
 * removing or renaming it.
 */
package com.ld.common.appcenter.bean

import androidx.annotation.Keep

@Keep
data class OssPolicy(
        val accessKeyId: String?,
        val accessKeySecret: String?,
        val expiration: String?,
        val securityToken: String?
)
