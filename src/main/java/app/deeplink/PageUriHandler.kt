/*
 * Routes "page" deep links to app screens chosen by the target query parameter. Each known target
 * calls a launcher helper or a service from ServiceLocator, and several need the current top
 * activity from ActivityUtils. Any other query parameters are passed on as read, so they may be
 * null.
 */
package app.deeplink

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.dravevel.router.LRouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arouter.ActivityARouterHelper
import router.RouterUtils
import route.UriHandler
import service.LoginLauncher
import service.ServiceLocator
import service.VipServiceLauncher

class PageUriHandler : UriHandler {


    override fun handle(uri: Uri) {
        // A missing or unknown target matches no branch, so the link is ignored.
        when (uri.getQueryParameter("target")) {
            "cloudGameDetail" -> {
                val packageName = uri.getQueryParameter("packageName")
                ActivityARouterHelper.launcherCloudGameDetails(packageName)
            }

            "mobileGameDetail" -> {
                val packageName = uri.getQueryParameter("packageName")
                val tabName = uri.getQueryParameter("tabName")
                val positionName = uri.getQueryParameter("positionName")
                ActivityARouterHelper.launcherMobileGameDetails(packageName, tabName, positionName = positionName)
            }

            "recharge" -> {
                // Acts only when a top activity exists and is a FragmentActivity; otherwise the
                // link is silently dropped.
                ActivityUtils.getTopActivity()?.let { activity ->
                    if (activity is FragmentActivity) {
                        ServiceLocator.get(LoginLauncher::class.java).launch(activity)
                    }
                }
            }

            "vipCustomerService" -> {
                // Uses the application context, so no foreground activity is needed.
                ServiceLocator.get(VipServiceLauncher::class.java).start(Utils.getApp())
            }

            "feedback" -> {
                ActivityARouterHelper.launcherFeedbackActivity()
            }

            "telriBexMain" -> {
                ActivityUtils.getTopActivity()?.let { activity ->
                    RouterUtils.getFragment(LRouter,"/phone/main")?.let {
                        ContainerActivity.start(activity,it.javaClass.canonicalName!!)
                    }
                }
            }

            "cloudGameMain" -> {
                ActivityUtils.getTopActivity()?.let { activity ->
                    RouterUtils.getFragment(LRouter,"/play_game/main")?.let {
                        // Same flow as telriBexMain, but the container starts in immersion mode.
                        ContainerActivity.start(activity,it.javaClass.canonicalName!!,immersionMode = true)
                    }
                }
            }
            // 兑换-云手机
            "exchangeTelriBex" -> {
                ActivityARouterHelper.launcherBuyPhone(position = 1)
            }
            // 兑换-云游戏
            "exchangeCloudGame" -> {
                ActivityARouterHelper.launcherCloudGameTimeBuy(position = 1)
            }
        }
    }

    override val action: String = "page"
}
