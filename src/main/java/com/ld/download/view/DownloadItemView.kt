/*
 * Shows one app entry with its name, icon, tags, an install button and download progress, and
 * reacts to download state through the base class hooks. bindItem stores the entry, checks whether
 * the app is installed, fills the layout, binds the download task and wires the install button. An
 * install click fires the external callback, then either launches an installed app or passes
 * through ad handling. After that it requires a login, then shows a market dialog, opens the app
 * or toggles the download. Task callbacks switch the button between its install, cancel and open
 * states.
 */
package com.ld.download.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.cpi.AdResult
import com.ld.common.cpi.AdShunter
import com.ld.common.ext.showDialog
import com.ld.common.manager.market.Market
import com.ld.common.manager.market.MarketManger
import com.ld.common.utils.AppInstaller
import com.ld.common.utils.AppLauncher
import com.ld.common.utils.NavigationUtils
import com.ld.common.utils.track.bean.ApkTrackInfo
import com.ld.download.create
import com.ld.download.DalmeRenDownloadManager
import com.ld.download.base.BaseDownloadView
import com.ld.download.databinding.ViewItemDownloadBinding
import model.DownloadData
import service.ServiceRegistry
import service.UserInfo
import me.kang.engine.makeInvisible
import downloader.DownloadProgress
import downloader.DownloadState
import toast.ToastHelper

/**
 * 应用关联的下载item view
 */
class DownloadItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDownloadView(context, attrs, defStyleAttr) {

    /**
     * Kept here because the base class owner is private; it is used only to call bind.
     */
    private var owner2: LifecycleOwner? = null
    private var appData: CollectionAppData? = null
    /**
     * Set from the system check in bindItem and by showOpenState; when true, an install click
     * launches the app.
     */
    private var installed = false
    /**
     * Passed to the detail page and used as the ad placement.
     */
    private var positionName = ""

    // ViewBinding
    private val binding = ViewItemDownloadBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // 点击回调接口
    private var clickCallback: ((clickType: String, appData: CollectionAppData?) -> Unit)? = null
    private var trackInfo: ApkTrackInfo? = null


    init {
        setOnClickListener { view ->
            onItemClicked(view)
        }
    }

    fun setClickCallback(callBack: (String, CollectionAppData?) -> Unit) {
        clickCallback = callBack
    }

    private fun onItemClicked(view: View) {
        // With no bound entry nothing is launched, but the callback below still fires with null.
        appData?.let {
            ActivityARouterHelper.launcherMobileGameDetails(
                it.packageName, language = it.language, positionName = positionName
            )
        }
        clickCallback?.invoke("item_click", appData)
    }

    /**
     * 处理安装按钮点击逻辑
     */
    private fun onInstallClicked(
        appData: CollectionAppData,
        positionName: String,
        downloadData: DownloadData,
        view: View
    ) {
        // Fires before any branch, including the direct launch of an installed app.
        clickCallback?.invoke("child_click", this.appData)
        
        // 检查应用是否已安装
        if (installed) {
            // 已安装状态，直接启动应用
            AppLauncher.launch(appData.packageName)
            return
        }
        
        // 设置广告位置
        appData.adsInfo?.placement = positionName
        AdShunter.handle(
            appData.packageName ?: "",
            appData.adsInfo
        ) {
            // Here `this` is the AdResult the lambda receives, not the view.
            handleAdResult(appData, downloadData, this)
        }
    }

    /**
     * 处理广告结果
     */
    private fun handleAdResult(
        appData: CollectionAppData,
        downloadData: DownloadData,
        adResult: AdResult
    ) {
        // Only success leads on; the two values arrive as the packageName and newUa parameters.
        adResult.onSuccess { msg, src ->
            handleInstallRequest(appData, downloadData, msg, src)
        }
    }


    /**
     * 处理具体的安装请求
     */
    private fun handleInstallRequest(
        appData: CollectionAppData,
        downloadData: DownloadData,
        packageName: String,
        newUa: String?
    ) {
        // A blank or missing token sends the user to login before any install action.
        val token = ServiceRegistry.get(UserInfo::class.java).token
        if (token.isNullOrBlank()) {
            // 用户未登录，跳转到登录页面
            ActivityARouterHelper.launcherLogin()
            return
        }

        // Packages ending in ".ld" take the market path; all others either open the app or
        // download.
        if (AppInstaller.isInstalled() && appData.packageName?.endsWith(".ld") == true) {
            // 检查市场开关是否打开，如果打开则显示弹窗
            if (MarketManger.isMarketEnabled() && context is AppCompatActivity) {
                // With no market data the click ends silently; the dialog cannot be dismissed
                // without a choice.
                val manger = MarketManger.market ?: return
                (context as AppCompatActivity).showDialog(
                    manger.title ?: "",
                    manger.popupText ?: "",
                    onConfirm = {
                        openLandingPage(manger)
                    },
                    cancelable = false
                )
            }
        } else {
            if (AppInstaller.isInstalled()) {
                // 直接打开应用
                NavigationUtils.openApp(
                    context,
                    appData.packageName
                )

            } else {
                // A missing or empty download URL falls back to opening the app.
                if (appData.appInfo?.appDownloadUrl.isNullOrEmpty()) {
                    // 下载地址为空时尝试打开应用
                    NavigationUtils.openApp(
                        context,
                        appData.packageName
                    )
                } else {
                    // 启动下载
                    toggleDownload(downloadData)
                }
            }
        }
    }


    /**
     * 打开市场链接
     */
    private fun openLandingPage(manger: Market) {
        // 使用市场的landingPage跳转
        NavigationUtils.openUrl(context, manger.landingPage)
    }


    /**
     * 更新按钮状态
     */
    private fun updateButtonState(isDownloading: Boolean) {
        // Downloading shows the cancel label, a light background and dark text; otherwise it shows
        // install, a dark background and white text.
        binding.tvInstall.text =
            if (isDownloading) context.getString(R.string.common_cancel) else context.getString(R.string.common_install)
        binding.tvInstall.helper.setBackgroundColorNormal(
            if (isDownloading) context.getColor(R.color.color_bg_white_2)
            else context.getColor(R.color.color_btn_black_1)
        )
        binding.tvInstall.setTextColor(
            if (isDownloading) context.getColor(R.color.color_text_black_2)
            else context.getColor(R.color.color_white)
        )
        binding.tvProgressSize.isVisible = isDownloading
        binding.tvTotalSize.isVisible = isDownloading
        // Size labels and tags swap places: sizes show only while downloading.
        binding.tagView.isVisible = !isDownloading

        binding.imgDownloadView.setDownloading(isDownloading)
    }

    /**
     * 显示打开按钮状态
     */
    fun showOpenState() {
        // Marks the entry as installed, so the next install click launches the app instead.
        installed = true
        binding.tvInstall.text = context.getString(R.string.download_open)
        binding.tvInstall.helper.setBackgroundColorNormal(context.getColor(R.color.color_brand_yellow))
        binding.tvInstall.setTextColor(context.getColor(R.color.color_text_black_2))
    }

    override fun onTaskCompleted() {
        updateButtonState(false)
    }

    override fun onTaskFailed(state: DownloadState) {
        ToastHelper.show(context.getString(R.string.download_fail))
        updateButtonState(false)
    }

    override fun onTaskDownloading(state: DownloadState) {

        // Records tracking for the state's package, using "index" as the page name when none was
        // given.
        DalmeRenDownloadManager.registerTrackInfo(
            state.packageName,
            trackInfo?.pageName ?: "index",
            trackInfo?.pageSite
        )
        updateButtonState(true)
    }

    override fun onTaskProgress(state: DownloadState, progress: DownloadProgress) {
        binding.imgDownloadView.setProgress(progress.percent.toLong())
        // Size labels only change once some bytes have arrived, so a zero-byte update keeps the
        // earlier text.
        if (state.progress.downloaded > 0L) {
            binding.tvProgressSize.text = state.progress.format().toString()
            binding.tvTotalSize.text = " of ${state.progress.total}"
        }
    }

    override fun onTaskInstalled() {
        showOpenState()
    }

    override fun onTaskReset() {
        updateButtonState(false)
    }

    /**
     * 绑定数据内容到视图
     */
    private fun bindContent() {
        // Does nothing before bindItem has stored an entry.
        val currentAppData = appData ?: return

        // 设置游戏标签
        val tags = currentAppData.tags
        if (!tags.isNullOrEmpty()) {
            // With no tags the tag view is left untouched. The reported visible tag count is
            // written back into the entry.
            binding.tagView.setTags(
                tags, maxLines = 1,
                onTagCountChanged = { count ->
                    updateTagCount(currentAppData, count)
                }
            )
        }

        // 设置游戏名称
        binding.gameNameText.text = currentAppData.appInfo?.name ?: currentAppData.name
        // 设置游戏图标
        binding.imgDownloadView.loadIcon(currentAppData.appInfo?.iconUrl ?: "")
        // 初始化按钮状态
        updateButtonState(false)

        // 设置进度条颜色
        binding.imgDownloadView.setProgressColors(
            backgroundColor = ColorUtils.getColor(R.color.color_bg_white_4),
            progressColor = ColorUtils.getColor(R.color.color_auxiliary_yellow),
        )
    }

    /**
     * 更新标签数量
     */
    private fun updateTagCount(appData: CollectionAppData, count: Int) {
        appData.tagCount = count
    }

    /**
     * 绑定数据到视图
     */
    fun bindItem(
        owner: LifecycleOwner,
        data: CollectionAppData,
        positionName: String,
        trackInfo: ApkTrackInfo? = null
    ) {
        this.positionName = positionName
        this.appData = data
        this.owner2 = owner
        this.trackInfo = trackInfo

        // 检查安装状态
        installed = AppUtils.isAppInstalled(data.packageName)
        // 绑定视图内容
        bindContent()
        // This runs after bindContent has reset the button, so the open state wins for installed
        // apps.
        if (installed) {
            // 如果已安装，显示打开按钮
            showOpenState()
        }
        // 绑定下载管理器
        val downloadData = data.create()
        // bind may find a running task right away, and its state events can then override the
        // button state set above.
        owner2?.let { lifecycleOwner ->
            bind(lifecycleOwner, downloadData)
        }
        // The listener is replaced on every bind and captures this bind's entry and download data.
        binding.tvInstall.setOnClickListener { view ->
            onInstallClicked(data, positionName, downloadData, view)
        }

        // ".ld" entries hide the button while the market is off; every other case shows and
        // enables it.
        if (!MarketManger.isMarketEnabled() && data.packageName?.endsWith(".ld") == true) {
            // 市场开关已关闭
            binding.tvInstall.makeInvisible()
        } else {
            binding.tvInstall.isVisible = true
            binding.tvInstall.isEnabled = true
        }
    }
}
