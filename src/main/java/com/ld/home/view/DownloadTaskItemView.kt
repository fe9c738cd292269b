/*
 * Shows one app download row: the app's name, an icon with download progress, a size line and one
 * action button. setData stores an AppDownloadInfo and works out an ApkState, either built
 * directly or read from the matching DownloadManager task. While that task exists, the view keeps
 * itself updated by collecting the task's state flow in the owner's lifecycle scope.
 * updateUIFromApkState picks the button label and style for each state, then passes the state to
 * updateProgressFromApkState for the icon and the size text. clickButton reads the same stored
 * data and acts on the task.
 */
package com.ld.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.u_2
import com.ld.common.R
import com.ld.common.bean.AppDownloadInfo
import com.ld.common.utils.LaunchUtils
import com.ld.common.utils.LogUtils
import com.ld.home.databinding.ViewDownloadTaskItemBinding
import com.ruffian.library.widget.RConstraintLayout
import download.ApkState
import download.DownloadManager
import download.formatCurrentSize
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import spannable.buildSpannableString

class DownloadTaskItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewDownloadTaskItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val TAG = "DownloadTaskItemView"

    /**
     * Written by setData and read by clickButton, so a click always acts on the item bound most
     * recently.
     */
    private var data: AppDownloadInfo? = null

    /**
     * The collector for the current task's state. It is cancelled on every setData call, so a
     * reused row stops receiving updates for its previous task.
     */
    private var stateJob: Job? = null

    private fun clickButton() {
        // If data or its packageName is null, the click does nothing.
        val app = data ?: return
        val packageName = app.packageName ?: return
        // A missing URL becomes an empty string, the same fallback setData uses, so both calls
        // look up the same task.
        val downloadUrl = data?.downloadUrl ?: ""
        // 已安装则直接打开应用，否则按任务状态操作
        if (e_2.R(packageName)) {
            LaunchUtils.launchApp(packageName)
            return
        }
        // If no task matches, the click is ignored.
        var task =
            DownloadManager.findTask(packageName, downloadUrl)
                ?: return
        // The checks run in this order and the first match wins. A task that reports none of
        // completed, paused or started gets started.
        when {
            task.isCompleted() -> {
                task.install()
            }

            task.isPaused() -> {
                task.resume()
            }

            task.isStarted() -> {
                task.remove()
            }

            else -> {
                task.start()
            }
        }
    }

    /**
     * With primary true the text is black on white; with primary false it is white on transparent.
     * The button is made visible on every call.
     */
    private fun updateButton(text: String, primary: Boolean) {
        binding.tvButton.setText(text)
        binding.tvButton.isVisible = true
        binding.tvButton.helper.setTextColorNormal(
            context.getColor(if (primary) R.color.color_text_black_1 else R.color.color_text_white_1)
        )
        binding.tvButton.helper.setBackgroundColorNormal(
            context.getColor(
                if (primary) R.color.color_white else R.color.transparent
            )
        )
    }

    /**
     * The state always goes to the icon, but only Downloading shows the size text and sets a
     * progress value. Any other state hides the text, and this method leaves the icon's last
     * progress untouched.
     */
    private fun updateProgressFromApkState(state: ApkState) {
        binding.ivIcon.setState(state)
        //更新进度
        if (state is ApkState.Downloading) {
            val progressView = binding.tvProgress
            progressView.isVisible = true
            val p1 = state.progress.formatCurrentSize()
            val p2 = state.progress.formatTotalSize()
            // If p1 is "3.2MB" and p2 is "10MB", this gives "3.2MB of 10MB". replaceText then
            // restyles only the "3.2MB" part.
            val text = "$p1 of $p2"
            progressView.buildSpannableString {
                addText(text)
                replaceText(p1) {
                    textColor(context.getColor(R.color.color_brand_yellow))
                    // If the font can't be loaded, only the colour change is applied.
                    ResourcesCompat.getFont(context, R.font.font_sans_700)
                        ?.let {
                            typeface(it)
                        }
                }
            }
            binding.ivIcon.setProgress(state.progress.percent().toLong())
        } else {
            val progressView = binding.tvProgress
            progressView.isVisible = false
        }
    }

    private fun updateUIFromApkState(state: ApkState) {
        LogUtils.d(
            TAG,
            "updateUIFromApkState, state = ${state}"
        )
        // Only Downloading uses the non-primary style. The initializing, install and open labels
        // all use the primary style.
        when (state) {
            is ApkState.Idle, is ApkState.Waiting -> {
                val string = context.getString(R.string.download_initializing)
                updateButton(
                    string,
                    true
                )
                updateProgressFromApkState(state)
            }

            is ApkState.Downloaded, is ApkState.InstallFailed, is ApkState.Installing, is ApkState.InstallPending, is ApkState.Completed -> {
                val string = context.getString(R.string.download_install)
                updateButton(
                    string,
                    true
                )
                updateProgressFromApkState(state)
            }

            is ApkState.Installed -> {
                val string = context.getString(R.string.download_open)
                updateButton(
                    string,
                    true
                )
                updateProgressFromApkState(state)
            }

            is ApkState.Downloading -> {
                val string = context.getString(R.string.download_cancel)
                updateButton(
                    string,
                    false
                )
                updateProgressFromApkState(state)
            }
        }
    }

    fun setData(
        owner: LifecycleOwner,
        data: AppDownloadInfo
    ) {
        this.data = data
        // This is done before any view is touched, so the old task's collector can't overwrite the
        // new item's views.
        stateJob?.cancel()
        stateJob = null
        binding.tvName.text = data.name
        binding.ivIcon.loadImg(data.avatar)

        binding.ivIcon.setProgressColor(
            u_2.a(R.color.color_10_white),
            u_2.a(R.color.color_brand_yellow)
        )
        // The listener is replaced on every bind. It reads data when the click happens rather than
        // capturing this item.
        binding.tvButton.setOnClickListener {
            clickButton()
        }
        // 根据APK状态初始化UI
        if (e_2.R(data.packageName)) {
            val state = ApkState.Installed(data.packageName)
            updateUIFromApkState(state)
        } else {
            val task =
                DownloadManager.findTask(data.packageName, data.downloadUrl ?: "")
            // The current state is applied first, so the row is correct without waiting for the
            // flow. If no task matches, nothing is applied, and the button and progress keep
            // whatever they showed before this call.
            if (task != null) {
                // 初始化进度信息
                updateUIFromApkState(task.currentState())
                // 收集状态变化
                stateJob = task.observeState()
                    .onEach {
                        // Because this runs on owner.lifecycleScope, collection ends when the
                        // owner's lifecycle is destroyed or when the next setData cancels
                        // stateJob.
                        updateUIFromApkState(it)
                    }
                    .launchIn(owner.lifecycleScope)
            }
        }
    }
}
