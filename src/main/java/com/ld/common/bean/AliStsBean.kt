/*
 * Holds four string credential fields and implements Serializable so it can be written with Java
 * serialization.
 */
package com.ld.common.bean

import java.io.Serializable

data class AliStsBean(
    val AccessKeyId: String,
    val AccessKeySecret: String,
    val SecurityToken: String,
    val Expiration: String
) : Serializable
