/*
 * Binds one app record to a list row that shows its name, icon and tags next to a single action
 * button, and keeps that button in step with the app's download and install state. setData must be
 * called first: it stores the record, checks whether the package is installed, fills the views,
 * hands a download description to the base class through initData and wires the button. The
 * download lifecycle overrides then switch the button between the install, cancel and open styles
 * and push progress into imgDownloadView. The row and the button both report taps through
 * clickCallback, tagged "item_click" and "child_click".
 */
package com.ld.common.download.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.cpi.AdShunter
import com.ld.common.databinding.ViewItemDownloadBinding
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.download.base.BaseDownloadView
import com.ld.common.download.collectionToDownloadInfo
import com.ld.common.ext.showCommonTips
import com.ld.common.manager.market.MarketManger
import com.ld.common.utils.AppLauncher
import com.ld.common.utils.AppNavigator
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.track.bean.ApkTrackInfo
import app.download.DownloadState
import app.download.Progress
import me.kang.engine.makeInvisible
import service.LoginHelper
import service.ServiceLocator
import app.view2.ToastUtils2

/**
 * 可以下载应用的view
 */
class DownloadItemView : BaseDownloadView {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Screen position label, passed to the detail page on row taps and written into the ad
     * placement on button taps.
     */
    private var positionName: String = ""

    /**
     * Null until setData runs, so a row tap before then only fires clickCallback with null data.
     */
    private var mAppsInfo: CollectionAppData? = null

    private var lifecycleOwner: LifecycleOwner? = null

    private lateinit var binding: ViewItemDownloadBinding

    /**
     * Optional tracking context; onDownloadStart falls back to page name "index" when it is null.
     */
    private var mApkTrackInfo: ApkTrackInfo? = null

    private fun init() {
        // Inflated with attachToParent true, so the layout becomes this view's child without a
        // separate addView.
        binding = ViewItemDownloadBinding.inflate(LayoutInflater.from(context), this, true)
        positionName = ""

        setOnClickListener {
            mAppsInfo?.let { appsInfo ->
                ActivityARouterHelper.launcherMobileGameDetails(
                    appsInfo.packageName,
                    language = appsInfo.language,
                    positionName = positionName
                )
            }
            clickCallback?.invoke("item_click", mAppsInfo)
        }
    }

    /**
     * The button listener reads this at click time, so once onInstalled or updateOpenStatus sets
     * it, the same button launches the app instead of downloading; only setData sets it back from
     * a fresh install check.
     */
    private var isInstall: Boolean = false

    /**
     * The first argument is "item_click" for row taps or "child_click" for button taps, and the
     * second is the bound record, possibly null.
     */
    private var clickCallback: ((clickMode: String, data: CollectionAppData?) -> Unit)? = null

    fun setClickCallback(callBack: (clickMode: String, data: CollectionAppData?) -> Unit) {
        clickCallback = callBack
    }

    private fun initUIData() {
        mAppsInfo?.let {
            it.tags?.run {
                if (this.isNotEmpty()) {
                    // The tag view reports how many tags it shows, and that count is written back
                    // onto the record.
                    binding.tagView.showTags(this, 1, onCountChanged = { count ->
                        it.tagCount = count
                    })
                }
            }

            binding.tvAppName.text = it.appInfo?.name ?: it.name
            binding.imgDownloadView.loadImg(it.appInfo?.iconUrl ?: "")

            // Starts in the idle install look; setData applies the open look afterwards when the
            // app is installed.
            updateDownloadStatus(false)

            binding.imgDownloadView.setProgressColor(
                ColorUtils.getColor(R.color.color_bg_white_4),
                ColorUtils.getColor(R.color.color_auxiliary_yellow)
            )
        }
    }


    fun setData(owner: LifecycleOwner, data: CollectionAppData, positionName: String, mApkTrackInfo: ApkTrackInfo? = null) {
        this.positionName = positionName
        this.mAppsInfo = data
        lifecycleOwner = owner
        this.mApkTrackInfo = mApkTrackInfo
        data.run {
            // The install check runs once per bind; a later install is only picked up through
            // onInstalled.
            isInstall = AppUtils.isAppInstalled(packageName)
            initUIData()
            // Must run after initUIData, because initUIData resets the button text and colors to
            // the install look.
            if (isInstall) {
                updateOpenStatus()
            }
            val download = collectionToDownloadInfo()
            lifecycleOwner?.let { initData(it, download) }

            // Each setData call replaces this listener, so a reused row acts on its latest record.
            binding.tvInstall.setOnClickListener {
                clickCallback?.invoke("child_click", mAppsInfo)
                if (isInstall) {
                    AppLauncher.launchApp(packageName)
                } else {
                    // On every tap, the placement is overwritten with this row's position name
                    // before the record's ad info reaches AdShunter.
                    adsInfo?.placement = positionName
                    AdShunter.handle(packageName ?: "", adsInfo) {
                        setDetailHandler { _, _ ->
                            val loginHelper = ServiceLocator.get(LoginHelper::class.java)
                            val token = loginHelper.getToken()
                            // Without a non-blank token the user is sent to login and nothing else
                            // happens.
                            if (!token.isNullOrBlank()) {
                                // On the Google channel, packages ending in ".ld" never download
                                // here. They only show the market popup, and only when the market
                                // is shown, the context is an AppCompatActivity and market data
                                // exists.
                                if (ChannelHelper.isGoogleChannel() && data.packageName?.endsWith(".ld") == true) {
                                    if (MarketManger.isMarketShown() && context is AppCompatActivity) {
                                        val marketData = MarketManger.getMarket()
                                        if (marketData != null) {
                                            (context as AppCompatActivity).showCommonTips(marketData.title ?: "",
                                                marketData.popupText ?: "",
                                                rightCallback = { AppNavigator.openUrl(context, marketData.landingPage) },
                                                leftButtonVisible = false)
                                        }
                                    }
                                } else {
                                    // The Google channel always goes to the store. Elsewhere the
                                    // store is the fallback when the record has no download URL,
                                    // and only otherwise does the base class start the download.
                                    if (ChannelHelper.isGoogleChannel()) {
                                        AppNavigator.openAppStore(context, data.packageName)
                                    } else if (appInfo?.appDownloadUrl.isNullOrEmpty()) {
                                        AppNavigator.openAppStore(context, data.packageName)
                                    } else {
                                        onClick(download)
                                    }
                                }
                            } else loginHelper.toLogin()
                        }
                    }
                }
            }
        }
        // Evaluated once per bind. A ".ld" package keeps its button hidden while the market is not
        // shown; otherwise the button is set visible again, which matters when rows are reused.
        if (!MarketManger.isMarketShown() && mAppsInfo?.packageName?.endsWith(".ld") == true) {
            binding.tvInstall.makeInvisible()
        } else {
            binding.tvInstall.setVisibility(View.VISIBLE)
        }
    }




    /**
     * Switches between the downloading look (cancel text, size labels shown, tags hidden) and the
     * idle install look. It never restores the open look, so installed apps rely on
     * updateOpenStatus being applied afterwards.
     */
    private fun updateDownloadStatus(isDownload: Boolean) {

        binding.tvInstall.text = context.getString(
            if (isDownload) {
                R.string.common_cancel
            } else {
                R.string.common_install
            }
        )
        binding.tvInstall.helper.setBackgroundColorNormal(
            context.getColor(
                if (isDownload) {
                    R.color.color_bg_white_2
                } else {
                    R.color.color_btn_black_1
                }
            )
        )
        binding.tvInstall.setTextColor(
            context.getColor(
                if (isDownload) {
                    R.color.color_text_black_2
                } else {
                    R.color.color_white
                }
            )
        )

        binding.tvProgressSize.setVisibility(if (isDownload) View.VISIBLE else View.GONE)
        binding.tvTotalSize.setVisibility(if (isDownload) View.VISIBLE else View.GONE)
        binding.tagView.setVisibility(if (!isDownload) View.VISIBLE else View.GONE)

        binding.imgDownloadView.updateDownloadStatus(isDownload)
    }


    private fun updateOpenStatus() {
        isInstall = true
        binding.tvInstall.text = context.getString(R.string.download_open)
        binding.tvInstall.helper.setBackgroundColorNormal(context.getColor(R.color.color_brand_yellow))
        binding.tvInstall.setTextColor(context.getColor(R.color.color_text_black_2))
    }

    /**
     * Registers tracking for the package before switching to the downloading look.
     */
    override fun onDownloadStart(state: DownloadState) {
        DalmeRenDownloadManager.addTrackInfo(
            state.packageName,
            mApkTrackInfo?.pageName ?: "index",
            mApkTrackInfo?.pageSite
        )
        updateDownloadStatus(true)
    }

    override fun onDownloading(state: DownloadState, progress: Progress) {
        binding.imgDownloadView.setProgress(progress.percent.toLong())
        // Size labels update only once the total is known; with a zero total they keep their
        // previous text while the progress still moves.
        if (state.progress.totalSize > 0) {
            binding.tvProgressSize.text = state.progress.formatDownloadSize()
            binding.tvTotalSize.text = " of " + state.progress.formatTotalSize()
        }
    }

    override fun onDownloadComplete() {
        updateDownloadStatus(false)
    }

    /**
     * Shows a failure toast, then returns to the install look so the button can start the download
     * again.
     */
    override fun onDownloadFailed(state: DownloadState) {
        ToastUtils2.show(context.getString(R.string.download_fail))
        updateDownloadStatus(false)
    }

    override fun onNoneDownload() {
        updateDownloadStatus(false)
    }

    /**
     * Sets isInstall through updateOpenStatus, so the next button tap launches the app.
     */
    override fun onInstalled() {
        updateOpenStatus()
    }

}
