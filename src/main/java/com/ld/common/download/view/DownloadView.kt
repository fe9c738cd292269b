/*
 * Download button view that chooses a DownloadStrategy from the data's page value and switches
 * between download, downloading and open looks. setData must run first, because it stores the
 * data, reads the install state and builds pageStrategy, which the click listener and the download
 * callbacks from BaseDownloadView then use. A tap on an installed app launches it. Otherwise
 * startDownload hands the ad info to AdShunter, and AdShunter's detail route leads to
 * handlePageDetail, which checks login and then picks the market dialog, Google Play, the detail
 * page or a direct download. Each route reports its numeric code and the package name through
 * clickCallback.
 */
package com.ld.common.download.view

import service.LoginHelper
import service.ServiceLocator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.download.DownloadState
import app.download.Progress
import app.view2.ToastUtils2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.Utils
import com.ld.common.R
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.cpi.AdShunter
import com.ld.common.databinding.ViewDownloadBinding
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.download.base.BaseDownloadView
import com.ld.common.ext.showCommonTips
import com.ld.common.manager.market.MarketManger
import com.ld.common.utils.AppLauncher
import com.ld.common.utils.AppNavigator
import com.ld.common.utils.ChannelHelper
import download.strategy.DownloadStrategy
import download.strategy.StrategyFactory
import download2.GameDownloadInfo
import me.kang.engine.hide

/**
 * 通用下载按钮组件
 *
 * 功能：
 * - 根据不同业务场景自动匹配页面策略
 * - 管理下载/安装/打开三种状态
 */
class DownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDownloadView(context, attrs, defStyleAttr) {

    // ==================== 属性定义 ====================

    internal var binding: ViewDownloadBinding = ViewDownloadBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set from AppUtils in setData and forced to true by updateOpenStatus; while true,
     * startDownload launches the app instead of routing a download.
     */
    private var isInstall = false
    private var lifecycleOwner: LifecycleOwner? = null

    private var mAppsInfo: GameDownloadInfo? = null
    /**
     * Assigned only in setData; onDownloading and onInstalled read it, so setData must come before
     * any download callback.
     */
    private lateinit var pageStrategy: DownloadStrategy
    /**
     * Null until setClickCallback is called; every call site uses ?. so, without a callback, the
     * codes are simply not reported.
     */
    private var clickCallback: ((Int, String) -> Unit)? = null

    // ==================== 公开 API ====================

    /**
     * 点击回调：第一个参数为点击类型（0 开始下载，1 进入详情页，2 打开已安装应用，
     * 3 打开 Google Play，4 市场弹窗，5 浏览器跳转），第二个参数为包名
     */
    fun setClickCallback(callBack: (Int, String) -> Unit) {
        this.clickCallback = callBack
    }

    /**
     * 设置业务数据
     */
    fun setData(
        owner: LifecycleOwner,
        data: GameDownloadInfo,
        placement: String? = ""
    ) {
        mAppsInfo = data
        lifecycleOwner = owner
        isInstall = AppUtils.isAppInstalled(data.packageNameValue)
        // The strategy chosen here is kept for later progress and install callbacks, so a second
        // setData replaces it.
        pageStrategy = StrategyFactory.forScreen(data.pageValue)

        // The install look is set first, so an installed package's open look replaces it.
        pageStrategy.showInstallPrompt(this, data)
        if (isInstall) {
            pageStrategy.showOpenState(this)
        }

        lifecycleOwner?.let { initData(it, data) }

        // 绑定点击事件
        ClickUtils.applySingleDebouncing(arrayOf(binding.tvCancel, binding.tvCancel2)) { onClick(data) }
        // This resets to the idle look (mtvDownload shown, llDownloading gone) before the .ld
        // check below, so that check's hide is not undone.
        updateInstallStatusStyle()
        binding.mtvDownload.setOnClickListener {
            // The placement from this setData call is captured here and passed on each tap.
            pageStrategy.startDownload(this, data, placement)
        }
        // 如果市场弹窗未开启，且包名以.ld结尾，则隐藏下载按钮
        if (!MarketManger.isMarketShown() && mAppsInfo?.packageNameValue?.endsWith(".ld") == true) {
            binding.mtvDownload.hide()
        }
    }


    fun isVisible(): Boolean {
        // Only mtvDownload is checked, so this returns false while updateDownloadStatus(true)
        // shows the progress row or after the .ld hide.
        return binding.mtvDownload.visibility == VISIBLE
    }

    // ==================== 核心功能 ====================

    internal fun startDownload(data: GameDownloadInfo, placement: String?) {
        // An installed app reports code 2 and launches, skipping placement and ad routing.
        if (isInstall) {
            clickCallback?.invoke(2, data.packageNameValue ?: "")
            AppLauncher.launchApp(data.packageNameValue)
            return
        }
        // The placement is written into the ad info before AdShunter reads it; if adsInfoValue is
        // null, nothing is written.
        data.adsInfoValue?.placement = placement
        AdShunter.handle(data.packageNameValue.orEmpty(), data.adsInfoValue) {
            setDetailHandler { _, _ ->
                handlePageDetail(data,placement)
            }
            setDirectLinkHandler {
                clickCallback?.invoke(3, data.packageNameValue ?: "")
                AppNavigator.openGooglePlay(Utils.getApp(), data.packageNameValue)
            }
            setBrowserHandler { url->
                clickCallback?.invoke(5, data.packageNameValue ?: "")
                AppNavigator.openUrl(Utils.getApp(), url)
            }
        }
    }

    // ==================== 事件处理 ====================

    private fun handlePageDetail(data: GameDownloadInfo,placement: String?) {
        // A null or blank token starts login and returns without reporting any click code.
        val loginHelper = ServiceLocator.get(LoginHelper::class.java)
        // 未登录时先进入登录流程
        if (loginHelper.getToken().isNullOrBlank()) {
            loginHelper.login()
            return
        }
        if (shouldShowMarketDialog(data)) {
            // The local copy lets the is-check below smart-cast it to AppCompatActivity; if
            // getMarket returns null, no dialog is shown and no code is reported.
            val context = context
            if (MarketManger.isMarketShown() && context is AppCompatActivity) {
                val marketData = MarketManger.getMarket()
                if (marketData != null) {
                    clickCallback?.invoke(4, data.packageNameValue ?: "")
                    context.showCommonTips(
                        title = marketData.title.orEmpty(),
                        message = marketData.popupText.orEmpty(),
                        rightCallback = {
                            AppNavigator.openUrl(this.context, marketData.landingPage)
                        },
                        leftButtonVisible = false,
                    )
                }
            }
        } else {
            // Order matters: a Google channel goes to Google Play even when a download URL exists,
            // and the URL check only runs off that channel.
            when {
                isGoogleChannel() -> openGooglePlay(data)
                hasNoDownloadUrl(data) -> {
                    // 当前已处于游戏详情页时直接打开 Google Play
                    if(ActivityUtils.getTopActivity().javaClass.simpleName == "MobileGameDetailsActivity"){
                        openGooglePlay(data)
                    }else{
                        routeWithoutDownloadUrl(data,placement)
                    }
                }
                else -> {
                    // With a download URL present, the base class onClick runs first and code 0 is
                    // reported after it.
                    onClick(data)
                    clickCallback?.invoke(0, data.packageNameValue ?: "")
                }
            }
        }
    }

    /**
     * 判断是否需要弹出Google Market友好化弹窗
     */
    private fun shouldShowMarketDialog(data: GameDownloadInfo): Boolean {
        // All four must hold; for example, a Google channel, "a.b.ld", the market popup shown, but
        // a non-Activity context gives false, so the when-branch sends the user to Google Play.
        return ChannelHelper.isGoogleChannel() &&
            data.packageNameValue?.endsWith(".ld") == true &&
            MarketManger.isMarketShown() &&
            context is AppCompatActivity
    }

    private fun isGoogleChannel(): Boolean = ChannelHelper.isGoogleChannel()

    private fun hasNoDownloadUrl(data: GameDownloadInfo): Boolean {
        // Both null and "" count as missing.
        return data.downloadUrlValue.isNullOrEmpty()
    }

    private fun openGooglePlay(data: GameDownloadInfo) {
        clickCallback?.invoke(3, data.packageNameValue ?: "")
        AppNavigator.openGooglePlay(context, data.packageNameValue)
    }

    private fun routeWithoutDownloadUrl(data: GameDownloadInfo,placement: String?) {
        clickCallback?.invoke(1, data.packageNameValue ?: "")
        ActivityARouterHelper.launcherMobileGameDetails(data.packageNameValue, positionName = placement)
    }

    /**
     * llDownloading and mtvDownload are always toggled together, so exactly one of them is visible.
     */
    fun updateDownloadStatus(isDownloading: Boolean) {
        binding.llDownloading.visibility = if (isDownloading) VISIBLE else GONE
        binding.mtvDownload.visibility = if (isDownloading) GONE else VISIBLE
    }

    fun updateOpenStatus() {
        // Because the install flag is set here, the next startDownload launches the app.
        isInstall = true
        binding.ivInstall.setImageResource(R.drawable.btn_icon_play)
        binding.tvStatus.text = context.getString(R.string.download_open)
        binding.tvStatus.setTextColor(context.getColor(R.color.color_text_black_2))
    }


    fun updateInstallStatusStyle() {
        updateDownloadStatus(false)
    }

    // ==================== 下载回调实现 ====================

    override fun onDownloadStart(state: DownloadState) {
        mAppsInfo?.pageValue?.let {
            // The page value is recorded against the downloading package; this is skipped when
            // setData has not run or the page value is null.
            DalmeRenDownloadManager.addTrackInfo(state.packageName, it)
        }
        updateDownloadStatus(true)
    }

    override fun onDownloading(state: DownloadState, progress: Progress) {
        pageStrategy.updateProgress(this, state, progress)
    }

    override fun onDownloadComplete() {
        updateDownloadStatus(false)
    }

    override fun onDownloadFailed(state: DownloadState) {
        // After a failure, the toast is shown and the idle button comes back so the user can
        // retry.
        ToastUtils2.show(context.getString(R.string.download_fail))
        updateDownloadStatus(false)
    }

    override fun onInstalled() {
        binding.llDownloading.hide()
        // llDownloading is hidden first because updateOpenStatus leaves visibility unchanged.
        updateOpenStatus()
        // The strategy's open look runs after the icon and text set above, so its styling wins.
        pageStrategy.showOpenState(this)
    }

    override fun onNoneDownload() {
        // No download in progress is treated the same as the idle state.
        updateDownloadStatus(false)
    }
}
