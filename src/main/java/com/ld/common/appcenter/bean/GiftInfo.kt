/*
 * Serializable wrapper around a single count that may be null.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

data class GiftInfo(
	val count:Int?
):Serializable
