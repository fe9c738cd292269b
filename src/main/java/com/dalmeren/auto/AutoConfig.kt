/*
 * Holds the auto module's storage keys, layout sizes and web-guide address builders. Both guide
 * URLs are built on getBaseUrl, so they follow whichever environment is current.
 */
package com.dalmeren.auto

import env.AppEnv

object AutoConfig {

    const val CONFIG_KEY = "auto_config_key"
    const val SCRIPT_KEY = "auto_script_key"
    const val PREVIEW_MODE_KEY = "auto_preview_mode"

    const val LARGE_SIZE = 26
    const val MEDIUM_SIZE = 26
    const val SMALL_SIZE = 18
    const val MARGIN_TOP = 12
    const val MARGIN_BOTTOM = 12
    const val PADDING_SMALL = 12
    const val HEADER_HEIGHT = 42
    const val FOOTER_HEIGHT = 30
    const val CARD_RADIUS = 18
    const val STROKE_WIDTH = 13

    const val ALPHA_RATIO = 0.2f

    /**
     * Returns the release host only when the current app environment reports release; any other
     * environment gets the pre-production host.
     */
    fun getBaseUrl(): String {
        return when {
            AppEnv.instance.current().isRelease() -> "https://app-h5.sample.example"
            else -> "https://pre-prod-app-h5.sample.example"
        }
    }

    fun getAccessibilityGuideUrl(language: String): String {
        // The language code is appended without encoding after the hash route. For example, "en"
        // ends the URL with ?languageCode=en.
        return "${getBaseUrl()}/#/guide/accessibility?languageCode=$language"
    }

    fun getAutoClickerGuideUrl(language: String): String {
        return "${getBaseUrl()}/#/guide/autoClicker?languageCode=$language"
    }
}
