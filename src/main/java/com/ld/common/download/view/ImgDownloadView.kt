/*
 * Shows an app icon with a download progress overlay. setState turns a DownloadState into a
 * progress value and decides which of b and d is visible.
 */
package com.ld.common.download.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.download.DownloadState
import com.ld.common.databinding.ViewImgDownloadBinding
import com.ld.common.ext.loadImageWithBuilder

/**
 * 用于展示 icon 样式的视图
 */
class ImgDownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewImgDownloadBinding.inflate(LayoutInflater.from(context), this, true)

    ////////////////icon 加载///////////////////////////////////////////////
    fun loadImg(iconUrl: String) {
        // 加载URL到ImageView
        binding.c.loadImageWithBuilder(iconUrl)
        // The same URL goes to both c and d; only d is toggled by updateDownloadStatus.
        binding.d.loadImageWithBuilder(iconUrl)
    }

    fun setProgress(progress: Long) {
        binding.e.setProgress(progress)
    }

    fun setProgressColor(bgColor: Int, progressColor: Int) {
        binding.e.setProgressColor(progressColor)
        binding.e.setBgColor(bgColor)
    }

    fun setState(state: DownloadState) {
        // Finished and Initializing switch to the downloading look without touching progress, so
        // the last value stays; for Downloading with a percent of 42, setProgress(42) runs first,
        // then b is shown and d is hidden.
        when (state) {
            is DownloadState.Finished, is DownloadState.Initializing -> {
                updateDownloadStatus(true)
            }

            is DownloadState.Downloading -> {
                val progress = state.progress.percent
                setProgress(progress.toLong())
                updateDownloadStatus(true)
            }

            else -> updateDownloadStatus(false)
        }
    }

    fun updateDownloadStatus(isDownloading: Boolean) {
        // b and d are always set opposite to each other.
        binding.b.visibility = if (isDownloading) VISIBLE else GONE
        binding.d.visibility = if (isDownloading) GONE else VISIBLE
    }
}
