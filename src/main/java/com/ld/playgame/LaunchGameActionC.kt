/*
 * Starts the MAME4droid activity for one game with the resolved download URL, the session uid and
 * token, and the game's id and package name.
 */
package com.ld.playgame

import session.UserSession
import com.ld.playgame.api.GameDetails
import com.ld.common.file.DownloadManager
import com.seleuco.mame4droid.MAME4droid

internal class LaunchGameActionC(
    private val activity: GameDetailsActivity,
    private val gameDetails: GameDetails
) : () -> Unit {
    override fun invoke() {
        MAME4droid.startActivity(
            activity,
            DownloadManager.resolveUrl(gameDetails.downloadUrl),
            UserSession.uid,
            UserSession.token,
            gameDetails.id,
            gameDetails.packageName
        )
    }
}
