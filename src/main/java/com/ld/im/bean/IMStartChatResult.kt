/*
 * Holds a single non-null group ID, unlike the all-nullable token reply.
 */
package com.ld.im.bean

data class IMStartChatResult(val groupId: String)
