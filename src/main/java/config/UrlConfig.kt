package config

import constants.CacheKeys
import env.AppEnv
import settings.AppSettings

/**
 * The app's web pages. Their site is the domain chosen on the test settings page, else the web
 * host of the current environment.
 */
object UrlConfig {
    @JvmStatic
    fun webUrl(): String = AppSettings.getInstance().getString(CacheKeys.DOMAIN_KEY).takeUnless { it.isNullOrEmpty() }
        ?: AppEnv.instance.current().webUrl

    /**
     * The page of the web tab: the site's home.
     */
    @JvmStatic
    fun getPageWebUrl(): String = webUrl()
}
