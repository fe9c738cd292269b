package com.ld.smile.login

/**
 * Temporary OSS credentials and where to put one file (UploadUtils); url is where it is read
 * once uploaded.
 */
data class LDUploadAuth(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    val expiration: String? = null,
    val endpoint: String? = null,
    val bucketName: String? = null,
    val objectKey: String? = null,
    val url: String? = null
)
