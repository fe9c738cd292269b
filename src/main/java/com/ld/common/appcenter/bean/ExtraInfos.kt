package com.ld.common.appcenter.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Hyphenated JSON key dalmeren-v3 is not a valid Kotlin name, so SerializedName maps it; absent
 * parts stay null.
 */
data class ExtraInfos(
	@SerializedName("dalmeren-v3")
	val dalmerenV3: DalmerenV3?
):Serializable {
	data class DalmerenV3(
		val namespace: String?,
		val keyType: String?,
		val key: String?,
		val content: Content?,
		val url: String?
	):Serializable {
		data class Content(
			val briefIntroduction: String?,
			val fullIntroduction: String?,
			val customTags: List<String>?,
			val featureTags: List<String>?,
			val giftPackageTags: String?,
			val bigCardBanner: String?
		):Serializable
	}

}
