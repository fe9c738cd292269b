/*
 * When invoked, fetches the arcade price list off the main thread and shows a purchase dialog with
 * the game's icon, name and prices. Accepting it sends a buy request, then queries the returned
 * order and shows one of three dialogs: success, insufficient funds, or a generic message. Both
 * coroutines run in the activity's lifecycleScope, so they are cancelled when the activity is
 * destroyed.
 */
package com.ld.playgame

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.a_2
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ui.dialog.ArcadeBuyDialog
import com.ld.common.ui.dialog.CommonDialog2
import app.view2.ToastUtils2
import com.ld.playgame.api.ArcadePriceList
import com.ld.playgame.api.GameDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import service.RegionService
import service.ServiceLocator

/**
 * Implementing the no-argument function type lets an instance be passed anywhere a () -> Unit
 * click callback is expected.
 */
class ArcadeBuyClickAction(private val activity: GameDetailsActivity, private val gameDetails: GameDetails) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val arcadePriceListResponse =
                withContext(Dispatchers.IO) { activity.getModel().getArcadePriceList() }
            val data: ArcadePriceList? = arcadePriceListResponse?.data

            // A null response or missing fields fall back to 0, so the dialog still opens, showing
            // 0 for both prices. The trailing lambda starts the purchase.
            ArcadeBuyDialog.show(activity.supportFragmentManager,
                gameDetails.icon,
                gameDetails.gameName,
                data?.originalPrice ?: 0,
                data?.price ?: 0) {
                // A separate coroutine is launched from the dialog callback, again tied to the
                // activity's lifecycle.
                activity.lifecycleScope.launch {
                    // the order is queried only when an id came back, using its string form
                    val buyResponse = activity.getModel().getArcadeBuy()
                    val id = buyResponse?.data?.id
                    // This covers a null response, null data and a null id alike, and the server
                    // message, or empty text, is shown with a single button.
                    if (id == null) {
                        CommonDialog2.show(activity.supportFragmentManager,
                            activity.getString(com.ld.common.R.string.tip),
                            buyResponse?.msg?.toString().orEmpty(),
                            activity.getString(com.ld.common.R.string.dialog_i_know),
                            showCancel = false,
                            clickConfirm = {})
                        // Ending the coroutine here skips the order query.
                        return@launch
                    }
                    val result = activity.getModel().queryOrder(id.toString())
                    // Comparing with true treats a null result as not successful.
                    if (result?.isSuccess == true) {
                        // Confirming simulates a tap on the play button, so the game starts
                        // through that button's own handler.
                        CommonDialog2.show(activity.supportFragmentManager,
                            activity.getString(com.ld.common.R.string.pay_success),
                            activity.getString(com.ld.common.R.string.pay_success),
                            activity.getString(com.ld.common.R.string.newbie_award_play_now),
                            showCancel = false,
                            clickConfirm = { activity.getBinding().btnPlay.performClick() })
                    } else if (result?.code == -1) {
                        // Code -1 gets a two-button dialog whose confirm opens the pay screen.
                        CommonDialog2.show(activity.supportFragmentManager,
                            activity.getString(com.ld.common.R.string.wallet_no_money_title),
                            activity.getString(com.ld.common.R.string.wallet_no_money_content),
                            activity.getString(com.ld.common.R.string.to_pay),
                            activity.getString(com.ld.common.R.string.game_page_cancel),
                            clickConfirm = { // 充值页面
                                ActivityARouterHelper.launcherPayActivity()
                            })
                    } else {
                        // Any other outcome, including a null result, shows the server message or
                        // empty text.
                        CommonDialog2.show(activity.supportFragmentManager,
                            activity.getString(com.ld.common.R.string.tip),
                            result?.msg?.toString().orEmpty(),
                            activity.getString(com.ld.common.R.string.dialog_i_know),
                            activity.getString(com.ld.common.R.string.game_page_cancel),
                            clickConfirm = {
                                ToastUtils2.show(
                                    a_2.P(),
                                    ServiceLocator.getService(RegionService::class.java).getName()
                                )
                            })
                    }
                }
            }
        }
    }
}
