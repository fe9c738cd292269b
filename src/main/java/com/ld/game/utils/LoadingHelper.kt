/*
 * Runs the loading overlay of the cloud game control screen. It takes the binding and view model
 * from the top activity and fills the overlay with the session's game icon and cover. It then
 * hides the overlay once the observed progress reaches 100. attachActivity must run first, and
 * release drops the held references.
 */
package com.ld.game.utils

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.AppNavigator
import com.ld.game.CloudGameControlActivity
import com.ld.game.databinding.ActivityCloudGameControlBinding
import com.ld.game.service.PlayGameService
import com.ld.game.viewmodel.CloudGameControlViewModel
import appconfig.AppConfig
import service.ServiceLocator
import app.image.GlideUtils

object LoadingHelper : LifecycleObserver {
    private var viewModel: CloudGameControlViewModel? = null
    @SuppressLint("StaticFieldLeak")
    private var activity: CloudGameControlActivity? = null
    @SuppressLint("StaticFieldLeak")
    var binding: ActivityCloudGameControlBinding? = null

    /**
     * The top activity is checked by type. If it is not a CloudGameControlActivity, a reference
     * kept from an earlier call stays in place, and binding and viewModel are read from that one.
     */
    fun attachActivity() {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is CloudGameControlActivity) {
            activity = topActivity
        }
        binding = activity?.viewBinding
        viewModel = activity?.viewModel
        binding?.loading?.loadingRoot?.visibility = View.VISIBLE
        setupLoading()
    }

    fun setupLoading() {
        binding?.loading?.loadingRoot?.visibility = View.VISIBLE
        // The overlay is shown even with no activity. The images, the retry click and progress
        // observing all need it as context or owner.
        if (activity == null) return
        GlideUtils.loadUrl(
            activity!!,
            PlayGameService.gameSession.yunGameInfo?.gameIcon,
            activity?.viewBinding?.loading?.gameIcon
        )
        binding?.loading?.coverImage?.loadImageWithBuilder(PlayGameService.gameSession.yunGameInfo?.cover, 0, 0)
        binding?.loading?.retryButton?.setOnClickListener(::onLoadingClick)
        // The activity is the lifecycle owner, and each call adds another observer.
        viewModel?.progress?.let { progress ->
            activity?.let { owner -> progress.observe(owner) { onProgress(it) } }
        }
    }

    private fun onProgress(progress: Long) {
        updateProgress(progress)
    }


    private fun onLoadingClick(view: View) {
        val target = ServiceLocator.get(AppConfig::class.java).getTargetUri()
        AppNavigator.open(activity, target)
    }

    fun updateProgress(progress: Long) {
        binding?.loading?.let {
            // Only exactly 100 hides the overlay. For example, 42 shows Loading...42%, and
            // anything else, including values above 100, is shown as text.
            if (progress == 100L) {
                it.loadingRoot.visibility = View.GONE
            } else {
                it.progressText.text = "Loading..." + progress + "%"
            }
        }

    }

    /**
     * Runs only for a lifecycle this object is registered with. Clearing the fields lets the
     * destroyed activity and its views be collected.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        viewModel = null
        activity = null
        binding = null
    }
}
