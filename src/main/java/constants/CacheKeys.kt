package constants

import settings.AppSettings

/**
 * Keys of the values the app keeps in its key-value store and event bus.
 */
object CacheKeys {
    const val UUID = "UUID"
    const val GOOGLE_AD_ID = "GOOGLE_AD_ID"
    const val ID_CREATED_REPORTED = "ID_CREATED_REPORTED"
    const val NETWORK_STATE = "NETWORK_STATE"
    const val CONTACT_DISCORD = "discord"
    const val ENVIRONMENT_KEY = "ENVIRONMENT_KEY"
    const val DOMAIN_KEY = "DOMAIN_KEY"
    const val SUB_CHANNEL_ID = "SUB_CHANNEL_ID"
    const val KEY_FIRST_LAUNCH = "KEY_FIRST_LAUNCH"
    const val KEY_LANGUAGE_SWITCH = "KEY_LANGUAGE_SWITCH"
    const val KEY_USE_REAL_KEYBOARD = "KEY_USE_REAL_KEYBOARD"
    const val KEY_REAL_KEYBOARD = "KEY_REAL_KEYBOARD"
    const val KEY_SHOW_BUY_TIP = "KEY_SHOW_BUY_TIP"
    const val KEY_SHOW_POINT_TIP = "KEY_SHOW_POINT_TIP"
    const val SHOW_BUY_PHONE_TIP = "SHOW_BUY_PHONE_TIP"
    const val SHOW_POINT_TIP = "SHOW_POINT_TIP"
    const val KEY_CLAIMED_BENEFIT_TIP_SHOWN = "KEY_CLAIMED_BENEFIT_TIP_SHOWN"
    const val HIDE_CLAIMED_BENEFIT_TIP = "HIDE_CLAIMED_BENEFIT_TIP"
    const val DEBUG_WEB_VIEW_INPUT = "DEBUG_WEB_VIEW_INPUT"
    const val LAZY_FLAG_KEY = "LAZY_FLAG_KEY"
    const val HOME_BANNERS = "HOME_BANNERS"
    const val RECOMMEND_CLOUD_GAMES = "RECOMMEND_CLOUD_GAMES"
    const val RECOMMEND_OFFSET = "RECOMMEND_OFFSET"
    const val RANKING_LIST = "RANKING_LIST"

    /** The customer-support link: the Discord contact link the config host gave last (AppConfig.loadContact). */
    val customerSupportUrl: String? get() = AppSettings.getInstance().getString(CONTACT_DISCORD)

    /** The signed-in user's nickname as the account page last showed it. */
    var cachedNickname: String? = null

    /** Cloud-phone stream qualities the streaming SDK knows, best first: 4096, 3072, then its base tier. */
    val defaultQualities = listOf(4096, 3072, 2048)
    /** The stream quality of each resolution a cloud phone offers (PhoneDevice.resolutions), as the menu lists them. */
    val qualityCodes = mapOf("1080" to 4096, "720" to 3072, "480" to 2048)
    /** The cloud game's video qualities (stream bit rates) for 1080P, 720P, 480P and 240P; the first is the default. */
    @JvmField
    val VIDEO_QUALITIES = intArrayOf(8000, 4000, 2000, 1000)
}
