package config

import android.net.Uri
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
     * Whether [url] is a page of the site (the site's scheme and host): the pages the app opens in its
     * own web views and tells the signed-in user.
     */
    @JvmStatic
    fun isSiteUrl(url: String?): Boolean {
        val page = Uri.parse(url ?: return false)
        val site = Uri.parse(webUrl())
        return page.host != null && page.scheme.equals(site.scheme, true) && page.host.equals(site.host, true)
    }

    /**
     * The page of the web tab: the site's home.
     */
    @JvmStatic
    fun getPageWebUrl(): String = webUrl()

    /**
     * The page about getting and using points.
     */
    @JvmStatic
    fun pointsUrl(): String = webUrl().trimEnd('/') + "/points"

    /**
     * The help page of the cloud phones (plans, servers, trials).
     */
    @JvmStatic
    fun getWebHelpUrl(): String = webUrl().trimEnd('/') + "/help"

    /**
     * A page of the site by its path; an absolute URL is kept as it is.
     */
    @JvmStatic
    fun buildUrl(path: String): String =
        if (path.startsWith("http")) path else webUrl().trimEnd('/') + "/" + path.trimStart('/')

    /**
     * The guide page on taking part (the cloud game details' guide link).
     */
    @JvmStatic
    fun getParticipateUrl(): String = buildUrl("participate")

    /** The wallet's pages: where points are spent and earned, the coin records, the balance transfer. */
    @JvmStatic
    fun getUsePointsUrl(): String = pointsUrl() + "/use"

    @JvmStatic
    fun getEarnPointsUrl(): String = pointsUrl() + "/earn"

    @JvmStatic
    fun getCoinRecordsUrl(): String = webUrl().trimEnd('/') + "/coin/records"

    @JvmStatic
    fun rechargeRecordUrl(): String = webUrl().trimEnd('/') + "/recharge/records"

    @JvmStatic
    fun getWalletTransferUrl(): String = webUrl().trimEnd('/') + "/wallet/transfer"

    /** The VIP page. */
    @JvmStatic
    fun vipUrl(): String = webUrl().trimEnd('/') + "/vip"

    /** The user agreement and the privacy policy, shown at login, in about and beside saved accounts. */
    @JvmStatic
    fun getUserAgreementUrl(): String = buildUrl("user-agreement")

    @JvmStatic
    fun getPrivacyPolicyUrl(): String = buildUrl("privacy-policy")
}
