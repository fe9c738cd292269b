/*
 * Token reply in which every field is nullable, so callers must null-check.
 */
package com.ld.im.bean

data class IMGetTokenResult(val csGroupId: String?,val rcUserId:String?,val token:String?)
