/*
 * Shows one app download entry and keeps its action control in step with the app's install state
 * or its download task. setData binds the entry, cancels any earlier state collection, and then
 * either shows the installed state or draws the task's current state and collects its later states
 * in the owner's lifecycle scope. Each state goes through updateUIFromApkState, which sets the
 * label and colours and then the progress. Clicks on c act on the same task through clickButton.
 */
package com.ld.tool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.download.DownloadManager
import app.download.DownloadState
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.bean.AppDownloadInfo
import com.ld.common.utils.AppLauncher
import com.ld.common.utils.LogUtils
import com.ld.tool.databinding.ViewDownloadTaskItemBinding
import com.ruffian.library.widget.RConstraintLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import spannable.setSpannableText

@Suppress("PropertyName")
class DownloadTaskItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "DownloadTaskItemView"
    private val binding = ViewDownloadTaskItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Entry last passed to setData; clickButton reads it at click time, so a click after rebinding
     * acts on the new entry.
     */
    private var data: AppDownloadInfo? = null

    /**
     * Collection of the bound task's state flow; cancelled on each setData so a reused view stops
     * reacting to the previous entry's task.
     */
    private var stateJob: Job? = null

    /**
     * Chooses the action from the live task rather than from the label. An installed app is
     * launched; otherwise the task found by package name and URL (empty when null) is installed if
     * it succeeded, restarted if paused, removed if started, and started in any other state. With
     * no entry or no task nothing happens.
     */
    private fun clickButton() {
        val packageName = data?.packageName ?: return
        val downloadUrl = data?.downloadUrl ?: ""
        if (AppUtils.isAppInstalled(packageName)) {
            AppLauncher.launchApp(packageName)
        } else {
            val task = DownloadManager.findApkTask(packageName, downloadUrl)
            if (task != null) {
                if (task.isSucceed()) {
                    task.install()
                } else if (task.isPaused()) {
                    task.start()
                } else if (task.isStarted()) {
                    task.remove()
                } else {
                    task.start()
                }
            }
        }
    }

    /**
     * Highlighted means black text on a white background; otherwise the text is white on a
     * transparent background.
     */
    private fun updateButton(text: String, highlighted: Boolean) {
        binding.c.text = text
        binding.c.isVisible = true
        binding.c.helper.setTextColorNormal(
            context.getColor(
                if (highlighted) R.color.color_text_black_1 else R.color.color_text_white_1
            )
        )
        binding.c.helper.setBackgroundColorNormal(
            context.getColor(
                if (highlighted) R.color.color_white else R.color.transparent
            )
        )
    }

    /**
     * Passes every state to b; only Downloading shows e and sets b's progress, and all other
     * states hide e.
     */
    private fun updateProgressFromApkState(state: DownloadState) {
        binding.b.setState(state)
        if (state is DownloadState.Downloading) {
            binding.e.isVisible = true
            val percent = state.progress.formatPercent()
            // If formatPercent gives P and formatTotalSize gives T, the text reads "P of T", and
            // only the P part gets the brand colour and, when the font resource loads, the bold
            // typeface.
            val percentTotal = percent + " of " + state.progress.formatTotalSize()
            binding.e.setSpannableText {
                append(percentTotal)
                replaceSpan(percent) {
                    applyColor(context.getColor(R.color.color_brand_yellow))
                    val font = ResourcesCompat.getFont(context, com.ld.common.R.font.font_sans_700)
                    if (font != null) {
                        applyTypeface(font)
                    }
                }
            }
            binding.b.setProgress(state.progress.percent.toLong())
        } else {
            binding.e.isVisible = false

        }
    }

    /**
     * Maps each download state to a label and a highlight, then always refreshes progress;
     * Downloading is the only state drawn un-highlighted, with the cancel label.
     */
    private fun updateUIFromApkState(state: DownloadState) {
        LogUtils.debug(TAG, "updateUIFromApkState, state = $state")
        when (state) {
            is DownloadState.Initializing -> {
                updateButton(context.getString(R.string.download_initializing), true)
                updateProgressFromApkState(state)
            }

            is DownloadState.Downloading2, is DownloadState.None -> {
                updateButton(context.getString(R.string.download_install), true)
                updateProgressFromApkState(state)
            }

            is DownloadState.Downloading -> {
                updateButton(context.getString(R.string.download_cancel), false)
                updateProgressFromApkState(state)
            }

            is DownloadState.Finished -> {
                updateButton(context.getString(R.string.download_initializing), true)
                updateProgressFromApkState(state)
            }

            is DownloadState.Installed2, is DownloadState.Stopped -> {
                updateButton(context.getString(R.string.download_install), true)
                updateProgressFromApkState(state)
            }

            is DownloadState.Installed -> {
                updateButton(context.getString(R.string.download_open), true)
                updateProgressFromApkState(state)
            }

            is DownloadState.Waiting -> {
                updateButton(context.getString(R.string.download_install), true)
                updateProgressFromApkState(state)
            }

            is DownloadState.Removed -> {
                updateButton(context.getString(R.string.download_install), true)
                updateProgressFromApkState(state)
            }

            is DownloadState.Failed -> {
                updateButton(context.getString(R.string.download_install), true)
                updateProgressFromApkState(state)
            }
        }
    }

    /**
     * Call again for each new entry; collection also ends when the owner's lifecycleScope is
     * cancelled on destroy.
     */
    fun setData(owner: LifecycleOwner, data: AppDownloadInfo) {
        this.data = data
        stateJob?.cancel()
        stateJob = null
        binding.d.text = data.name
        binding.b.loadImg(data.avatar)
        binding.b.setProgressColor(ColorUtils.getColor(com.ld.common.R.color.color_10_white), ColorUtils.getColor(com.ld.common.R.color.color_brand_yellow))
        binding.c.setOnClickListener { _ ->
            clickButton()
        }
        // An installed package is shown as Installed without looking up or observing any task.
        if (AppUtils.isAppInstalled(data.packageName)) {
            updateUIFromApkState(DownloadState.Installed(data.packageName))
        } else {
            val packageName = data.packageName
            val downloadUrl = data.downloadUrl
            val apkTask = DownloadManager.findApkTask(packageName, downloadUrl ?: "")
            if (apkTask != null) {
                // Draws the current state right away, so the view is correct before the flow
                // delivers anything.
                updateUIFromApkState(apkTask.getState())
                stateJob = apkTask.observeState()
                    .onEach { updateUIFromApkState(it) }
                    .launchIn(owner.lifecycleScope)
            }
        }
    }
}
