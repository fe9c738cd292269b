/*
 * Starts a cloud game from a "playGame" deep link by handing its packageName to the
 * CloudGameLauncher service; links without that parameter are only logged.
 */
package app.deeplink

import android.net.Uri
import com.ld.common.utils.LogUtils
import route.UriHandler
import service.CloudGameLauncher
import service.ServiceLocator

class PlayGameUriHandler : UriHandler {

    override fun handle(uri: Uri) {
        uri.getQueryParameter("packageName")?.let { packageName ->
            ServiceLocator.get(CloudGameLauncher::class.java).playCloudGame(packageName)
        } ?: kotlin.run {
            LogUtils.info("packageName is empty")
        }
    }

    override val action: String = "playGame"
}
