/*
 * Gives the landscape layout the same settings dialog as the portrait one: a full-screen switch, a
 * network-status switch and a video-quality picker. Switch changes go into the
 * CloudGameControlViewModel held by the host activity, while quality changes go through the
 * controller from PlayGameService. onCreateView must inflate the binding before initDialogViews
 * reads it; that method loads the current values, then attaches listeners that update the
 * controller, the view model and the on-screen label.
 */
package com.ld.game.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import constants.CacheKeys
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.game.R
import com.ld.game.databinding.FragmentSetupLandscapeBinding
import com.ld.game.service.PlayGameService
import com.ld.game.viewmodel.CloudGameControlViewModel

class SetupLandscapeFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Uses the activity's inflater; attachToRoot is false so the container is only used for
        // layout parameters.
        mBinding = FragmentSetupLandscapeBinding.inflate(LayoutInflater.from(activity), container, false)
        return mBinding.root
    }

    /**
     * Holds the landscape binding; accessing it before onCreateView runs throws because it is
     * lateinit.
     */
    lateinit var mBinding: FragmentSetupLandscapeBinding

    /**
     * activityViewModels returns the instance owned by the activity, so state survives this dialog
     * being dismissed and shown again.
     */
    private val mViewModel: CloudGameControlViewModel by activityViewModels()
    /**
     * Fetched once per fragment instance at construction time.
     */
    private val gameController = PlayGameService.getYunGameController()

    override fun initDialogViews(view: View?) {
        bindSwitches()
        // Label comes from matching the stored value against the first four VIDEO_QUALITIES
        // entries in order; no match gives an empty label.
        mBinding.tvQuality.text = when (gameController.getVideoQuality()) {
            CacheKeys.VIDEO_QUALITIES[0] -> "1080P"
            CacheKeys.VIDEO_QUALITIES[1] -> "720P"
            CacheKeys.VIDEO_QUALITIES[2] -> "480P"
            CacheKeys.VIDEO_QUALITIES[3] -> "240P"
            else -> ""
        }
        // Each click inflates a fresh popup_quality view and a new PopupWindow.
        mBinding.layoutQuality.setOnClickListener {
            val popupView =
                LayoutInflater.from(context).inflate(R.layout.popup_quality, null, false)
            // Wrap-content in both directions; the final true makes the window focusable.
            val popupWindow = PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            // Anchored under the quality row, shifted by pixel offsets of -220 and -50, with
            // Gravity.CENTER for horizontal alignment.
            popupWindow.showAsDropDown(mBinding.layoutQuality, -220, -50, Gravity.CENTER)
            // Non-null assertion: a missing id in popup_quality throws here before any listener is
            // set.
            val tv1080P = popupView.findViewById<TextView>(R.id.tv1080P)!!
            val tv720P = popupView.findViewById<TextView>(R.id.tv720P)!!
            val tv480P = popupView.findViewById<TextView>(R.id.tv480P)!!
            val tv240P = popupView.findViewById<TextView>(R.id.tv240P)!!
            // Colours the currently selected option; values beyond the first three entries
            // highlight the 240P row.
            when {
                gameController.getVideoQuality() == CacheKeys.VIDEO_QUALITIES[0] -> {
                    tv1080P.setTextColor(Color.parseColor("#FCDC2A"))
                }
                gameController.getVideoQuality() == CacheKeys.VIDEO_QUALITIES[1] -> {
                    tv720P.setTextColor(Color.parseColor("#FCDC2A"))
                }
                gameController.getVideoQuality() == CacheKeys.VIDEO_QUALITIES[2] -> {
                    tv480P.setTextColor(Color.parseColor("#FCDC2A"))
                }
                else -> {
                    tv240P.setTextColor(Color.parseColor("#FCDC2A"))
                }
            }

            // Stores the chosen entry, rewrites the row label and closes the popup in one tap; the
            // other options repeat this with their own index.
            tv1080P.setOnClickListener {
                gameController.setVideoQuality(CacheKeys.VIDEO_QUALITIES[0])
                mBinding.tvQuality.text = "1080P"
                popupWindow.dismiss()
            }
            tv720P.setOnClickListener {
                gameController.setVideoQuality(CacheKeys.VIDEO_QUALITIES[1])
                mBinding.tvQuality.text = "720P"
                popupWindow.dismiss()
            }
            tv480P.setOnClickListener {
                gameController.setVideoQuality(CacheKeys.VIDEO_QUALITIES[2])
                mBinding.tvQuality.text = "480P"
                popupWindow.dismiss()
            }
            tv240P.setOnClickListener {
                gameController.setVideoQuality(CacheKeys.VIDEO_QUALITIES[3])
                mBinding.tvQuality.text = "240P"
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Private here; called at the start of initDialogViews so switches show stored state before
     * listeners exist.
     */
    private fun bindSwitches() {
        mBinding.switchFullScreen.isChecked = mViewModel.isFullScreenDisplay
        // postValue queues the new value for observers on the main thread.
        mBinding.switchFullScreen.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.visibility.postValue(isChecked)
        }
        mBinding.switchNetworkStatus.isChecked = mViewModel.isNetworkStatusShown
        // Stores the flag directly on the view model; no LiveData is involved for this switch.
        mBinding.switchNetworkStatus.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.isNetworkStatusShown = isChecked
        }
    }
}
