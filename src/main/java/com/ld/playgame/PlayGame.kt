/*
 * Decides what a play tap on the game details screen leads to, using game data already loaded into
 * the activity's view model. It first reports a play event, then sends users without a session
 * token to login. Users who fail the card type check get a VIP offer or a rewarded-ad offer,
 * chosen by their VIP level. For the rest, the Boolean returned by viewModel.removeGame picks
 * between launching the emulator, an unlock dialog with play or download, and an ad-based unlock
 * dialog. As a suspend function it must be called from a coroutine.
 */
package com.ld.playgame

import androidx.collection.ArrayMap
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.ld.common.ad.AdManager
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.event.LDReportEvent
import com.ld.common.file.DownloadManager
import com.ld.common.ui.dialog.CommonDialog1
import com.ld.common.ui.dialog.UnlockArcadeDialog
import com.seleuco.mame4droid.MAME4droid
import c5.EventTracker
import session.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

suspend fun GameDetailsActivity.playGame() {
    // Nothing is tracked or shown while the details are still unloaded, that is when the LiveData
    // value or its data is null.
    val gameData = viewModel.gameDetailsLiveData.value?.data ?: return
    //开始游戏
    EventTracker.getInstance().track(
        "user_operation",
        ArrayMap<String, Any?>().apply {
            put("operation_event", LDReportEvent.EVENT_PLAY.eventName)
            put("game_id", gameData.id)
            // Reports 2 when the card type check passes and 1 otherwise, before the login check,
            // so logged-out taps are also tracked.
            put("operation_result", if (viewModel.hasCardType(gameData.cardType)) 2 else 1)
            put("android_id", DeviceUtils.getAndroidID())
        }
    )
    // A blank token, including an empty one, counts as logged out: only the login screen is opened
    // and nothing else in this function runs.
    if (UserSession.token.isBlank()) {
        ActivityARouterHelper.launcherLogin()
    } else {
        // A failed card type check gates play behind VIP or an ad. The dialogs run in a
        // main-dispatcher coroutine of the activity's lifecycleScope, so that coroutine is
        // cancelled if the activity is destroyed.
        if (!viewModel.hasCardType(viewModel.gameDetailsLiveData.value?.data?.cardType.toString())) {
            (this).lifecycleScope.launch(Dispatchers.Main) {
                // The level is read as remaining days and a missing vipInfo or level becomes -1.
                // For example, null vipInfo takes the first branch, 0 takes the ad branch, and 3
                // opens the VIP page directly.
                val vipRemainingDays = viewModel.vipInfo?.level ?: -1
                if (vipRemainingDays < 0) {
                    // Negative level: offers the VIP page, and the secondary button has an empty
                    // listener.
                    CommonDialog1.show(
                        fragmentManager = this@playGame.supportFragmentManager,
                        headerImage = R.drawable.ic_vip_expired_top,
                        title = getString(com.ld.common.R.string.vip_get_title),
                        content = getString(com.ld.common.R.string.vip_get_content),
                        primaryButtonText = getString(com.ld.common.R.string.vip_get_positive_button),
                        secondaryButtonText = getString(com.ld.common.R.string.vip_get_negative_button),
                        primaryButtonClickListener = {
                            openVipPage(this@playGame)
                        },
                        secondaryButtonClickListener = {}
                    )
                } else if (vipRemainingDays == 0) {
                    // Level exactly 0: offers a rewarded ad instead of VIP.
                    CommonDialog1.show(
                        fragmentManager = this@playGame.supportFragmentManager,
                        headerImage = com.ld.common.R.drawable.ic_show_ads_game,
                        title = getString(com.ld.common.R.string.tip),
                        content = getString(
                            com.ld.common.R.string.game_free_vip_launch
                        ),
                        primaryButtonText = getString(com.ld.common.R.string.common_confirm),
                        secondaryButtonText = getString(com.ld.common.R.string.game_page_cancel),
                        primaryButtonClickListener = {
                            EventTracker.getInstance().track(
                                "user_operation",
                                ArrayMap<String, Any?>().apply {
                                    // Confirming is tracked as a separate choose event with result
                                    // 1 and no game_id, before the loading tip appears.
                                    put(
                                        "operation_event",
                                        LDReportEvent.EVENT_PLAY_CHOOSE.eventName
                                    )
                                    put("operation_result", 1)
                                }
                            )
                            showLoadingTip(
                                this@playGame,
                                getString(com.ld.common.R.string.welfare_ads_loading)
                            )
                            // the ad is only shown when a callback is available
                            getAdCallback(this@playGame)?.let { adCallback ->
                                AdManager.showRewardAd(
                                    this@playGame,
                                    adLocationId = 5L,
                                    callback = adCallback
                                )
                            }

                        }
                    )
                } else {
                    // A positive level skips any dialog and opens the VIP page at once.
                    openVipPage(this@playGame)
                }

            }
        } else {
            //启动游戏
            val filePath =
                "${DownloadManager.getDownloadDir(this)}${DownloadManager.getFileName(gameData.downloadUrl)}"
            // This id comes from viewModel.gameId, not from the gameData.id used for tracking and
            // launching.
            val gameId = viewModel.gameId.toString()
            val result = viewModel.removeGame(gameId)
            // A null result or null data counts as false, which leads to the ad-unlock dialog at
            // the end.
            val removeSuccess = result?.data ?: false
            if (removeSuccess) {
                // filePath is used only for this existence check; the emulator is given
                // DownloadManager.getGamePath instead.
                val file = File(filePath)
                if (file.exists()) {// 文件存在，说明已下载完成
                    // The launch passes the session uid and token along with the game id and
                    // package name.
                    MAME4droid.startActivity(
                        this,
                        DownloadManager.getGamePath(gameData.downloadUrl),
                        UserSession.uid,
                        UserSession.token,
                        gameData.id,
                        gameData.packageName
                    )
                } else {
                    // 检查是否在已下载列表中
                    if (DownloadManager.downloadedUrls?.contains(gameData.downloadUrl) == true) {
                        // Not on disk but listed in downloadedUrls: the play action goes in the
                        // slot the ad branch fills with adCancelAction, and the other two action
                        // slots are null.
                        showUnlockDialog(
                            this,
                            UnlockArcadeDialog.create(
                                this.supportFragmentManager,
                                gameData.icon,
                                gameData.gameName,
                                gameData.coin.toInt(),
                                true,
                                gameData.downloadUrl,
                                null,
                                unlockPlayAction(this, gameData),
                                null
                            )
                        )
                    } else {
                        // Neither on disk nor listed: the dialog gets the download action, and the
                        // download starts right after the dialog is shown, so one tap does both.
                        showUnlockDialog(
                            this,
                            UnlockArcadeDialog.create(
                                this.supportFragmentManager,
                                gameData.icon,
                                gameData.gameName,
                                gameData.coin.toInt(),
                                true,
                                gameData.downloadUrl,
                                null,
                                unlockDownloadAction(this, gameData),
                                null
                            )
                        )
                        // 开始下载
                        DownloadManager.startDownload(
                            this,
                            gameData.downloadUrl, gameData.icon, gameData.gameName
                        )
                    }
                }
            } else {
                // With a false or missing Boolean, the dialog is created with false instead of
                // true, and all three action slots get ad handlers for unlock, cancel and failure;
                // no download is started here.
                showUnlockDialog(
                    this,
                    UnlockArcadeDialog.create(
                        this.supportFragmentManager,
                        gameData.icon,
                        gameData.gameName,
                        gameData.coin.toInt(),
                        false,
                        gameData.downloadUrl,
                        adUnlockAction(this, gameData),
                        adCancelAction(this, gameData),
                        adFailAction(this, gameData)
                    )
                )

            }
        }
    }

}
