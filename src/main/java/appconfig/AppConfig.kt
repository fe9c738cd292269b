package appconfig

import android.net.Uri
import com.ld.common.bean.AliStsBean
import com.ld.common.bean.RegionParentBean
import com.ld.common.bean.UpdateBean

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
}
