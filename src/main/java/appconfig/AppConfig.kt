package appconfig

import android.net.Uri
import com.ld.common.bean.AliStsBean
import com.ld.common.bean.RegionParentBean
import com.ld.common.bean.UpdateBean
import config.UrlConfig
import constants.CacheKeys
import settings.AppSettings

/**
 * The app's remote configuration (region, storage credentials, update info) and the link the app
 * was opened with, kept until the main screen routes it.
 */
interface AppConfig {
    fun getStsBean(): AliStsBean?

    fun setServerAddress(link: String)

    fun getServerAddress(): String

    fun getRegion(): RegionParentBean?

    fun getUpdateBean(): UpdateBean?

    fun setUpdateBean(c: UpdateBean?)

    fun getTargetUri(): Uri?

    fun setTargetUri(uri: Uri?)

    fun clearTargetUri()

    fun requestServerAddress()

    fun cacheAuthAliOSSTmpToken()

    fun loadContact(type: String)

    /** The Discord contact link, as loadContact(CacheKeys.CONTACT_DISCORD) stored it last. */
    fun getDiscordUrl(): String? = AppSettings.getInstance().getString(CacheKeys.CONTACT_DISCORD)

    /** The help page that the cloud game's operation menu opens. */
    fun getUrl(): String = UrlConfig.getWebHelpUrl()
}
