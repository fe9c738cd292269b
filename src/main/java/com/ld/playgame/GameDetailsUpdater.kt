/*
 * Reads VIP info off the main thread when a session token exists. Then, only for a successful
 * response with data, it resets the activity, picks one of three fee or button layouts, and fills
 * the icon, names and cover. It also preloads the load page. It writes straight into the
 * activity's binding after withContext returns, so apply must be called from a coroutine on the UI
 * dispatcher.
 */
package com.ld.playgame

import session.UserSession
import androidx.core.view.isVisible
import com.ld.common.utils.RemainTimeFormatter
import com.ld.network.entity.ApiResponse
import com.ld.playgame.api.GameDetails
import com.ld.playgame.bean.VipInfoBean
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.kang.engine.hide
import me.kang.engine.invisible
import me.kang.engine.show

/**
 * Loads the user's VIP info and applies a [ApiResponse] game-details payload
 * onto the binding views.
 */
internal class GameDetailsUpdater(
    private val response: ApiResponse<GameDetails>,
    private val activity: GameDetailsActivity
) {
    suspend fun apply() {
        // A blank token skips the network call, so vipInfoBean stays null and the fee layout shows
        // unless the card type matches.
        val vipInfoBean: VipInfoBean? = if (UserSession.token.isBlank()) {
            null
        } else {
            (withContext(Dispatchers.IO) {
                activity.viewModel.loadVipInfo()
            })?.data
        }
        if (response.isSuccess() && response.data != null) {
            val data = response.data ?: return
            activity.resetState()
            // This branch is checked first, so a VIP user who holds the card type still gets
            // style1 and no remaining-time tip.
            if (activity.viewModel.hasCardType(data.cardType)) {
                activity.mBinding.groupFee.hide()
                activity.mBinding.llBtnStyle2.show()
                activity.mBinding.tvTip2.invisible()
                activity.mBinding.llBtnStyle2.setBackgroundResource(com.ld.common.R.drawable.bg_details_style1)
            } else if ((vipInfoBean?.level ?: -1) >= 0) {
                activity.mBinding.groupFee.hide()
                activity.mBinding.llBtnStyle2.show()
                activity.mBinding.llBtnStyle2.setBackgroundResource(com.ld.common.R.drawable.bg_details_style2)
                activity.mBinding.tvTip2.text =
                    "VIP : ${RemainTimeFormatter.format(vipInfoBean?.remainTime ?: 0L)}"
            } else {
                activity.mBinding.groupFee.show()
                activity.mBinding.llBtnStyle2.hide()
            }

            ImageLoader.loadImage(
                activity,
                data.icon,
                activity.mBinding.ivAvatar,
                me.kang.engine.R.drawable.bg_placeholder_white
            )
            activity.mBinding.tvPackageName.text = data.packageName
            activity.mBinding.tvTitle.text = data.gameName
            // Only a match on either status refreshes play state; otherwise the state stays as
            // resetState left it.
            if (data.deviceStatus == activity.deviceReadyStatus || data.status == activity.readyStatus) {
                activity.refreshPlayState()
            }
            ImageLoader.loadImage(
                activity,
                data.cover,
                activity.mBinding.ivCover,
                me.kang.engine.R.drawable.placeholder_home_style1
            )
            activity.mBinding.ivAvatar.isVisible = true
            ImageLoader.preload(activity, data.loadPage)
        }
    }
}
