/*
 * Shows a non-cancelable loading dialog whose label animates a trailing run of dots while ads
 * load. initViews starts a coroutine in the fragment's lifecycleScope that rewrites the label
 * every 500 ms, and onDestroy cancels that job.
 */
package com.ld.reward.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogLoadingAdsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoadingAdsDialog : BaseDialogFragment() {

    private var binding: DialogLoadingAdsBinding? = null

    override fun isCancelOnTouchOutside(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLoadingAdsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Holds the animation coroutine so onDestroy can cancel it.
     */
    private var job: Job? = null
    override fun initViews(view: View?) {
        val loadingAds = context?.getString(R.string.welfare_ads_loading)
        // Frame counter; count % 3 picks one, two or three dots. For example, count 4 gives 1 and
        // shows two dots, so one full cycle takes 1.5 seconds.
        var count = 0
        job = lifecycleScope.launch {
            // isActive ends the loop once the job is cancelled.
            while (isActive) {
                when (count++ % 3) {
                    // Spaces pad every frame to three characters after the text, so the label
                    // keeps the same length across frames.
                    0 -> binding?.tvContent?.text = "$loadingAds.  "
                    1 -> binding?.tvContent?.text = "$loadingAds.. "
                    2 -> binding?.tvContent?.text = "$loadingAds..."
                }
                delay(500)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    companion object {

        fun show(fragmentManager: FragmentManager) : LoadingAdsDialog{
            val adsDialog = LoadingAdsDialog()
            adsDialog.showDialog(fragmentManager)
            return adsDialog
        }
    }

    override fun isCancelableDialog(): Boolean {
        return false
    }
}
