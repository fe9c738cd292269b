/*
 * Pairs the destination object key with the local file path to upload.
 */
package com.ld.common.upload

data class UploadInfo(
    val objectKey: String,
    val filePath: String
)
