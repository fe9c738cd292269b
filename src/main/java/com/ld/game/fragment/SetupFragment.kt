/*
 * Shows the in-game settings dialog: two switches and a video-quality picker. Switches write
 * straight into the CloudGameControlViewModel shared with the host activity, and the picker reads
 * and writes the quality through the controller from PlayGameService. initDialogViews wires
 * everything after onCreateView has inflated the binding; each tap on the quality row builds a new
 * popup whose option taps store the value, relabel the row and close the popup.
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
import com.ld.game.databinding.FragmentSetupBinding
import com.ld.game.service.PlayGameService
import com.ld.game.viewmodel.CloudGameControlViewModel

//设置
class SetupFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the activity's inflater, not the one passed in; attachToRoot is false
        // because the fragment manager adds the returned root to the container itself.
        mBinding = FragmentSetupBinding.inflate(LayoutInflater.from(activity), container, false)
        return mBinding.root
    }

    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentSetupBinding

    /**
     * Scoped to the activity, so other fragments in the same activity see the same switch state.
     */
    val mViewModel: CloudGameControlViewModel by activityViewModels()
    /**
     * Looked up once when the fragment object is constructed, not on each view creation.
     */
    private val gameController = PlayGameService.getYunGameController()

    override fun initDialogViews(view: View?) {
        bindSwitches()
        // Turns the stored quality into its label by position in VIDEO_QUALITIES; a value not
        // among the first four entries leaves the label empty.
        mBinding.tvQuality.text = when (gameController.getVideoQuality()) {
            CacheKeys.VIDEO_QUALITIES[0] -> "1080P"
            CacheKeys.VIDEO_QUALITIES[1] -> "720P"
            CacheKeys.VIDEO_QUALITIES[2] -> "480P"
            CacheKeys.VIDEO_QUALITIES[3] -> "240P"
            else  -> ""
        }
        // A new popup and new listeners are built on every tap, so nothing from an earlier popup
        // is reused.
        mBinding.layoutQuality.setOnClickListener { view ->
            val popupView =
                LayoutInflater.from(context).inflate(R.layout.popup_quality, null, false)
            // The true argument makes the popup focusable, so it takes input focus and the back
            // key closes it.
            val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // Placed relative to the quality row with pixel offsets of -220 horizontally and -50
            // vertically.
            popupWindow.showAsDropDown(mBinding.layoutQuality, -220, -50, Gravity.CENTER)
            // The !! throws NullPointerException if popup_quality lacks any of these four ids.
            val tv1080P = popupView.findViewById<TextView>(R.id.tv1080P)!!
            val tv720P = popupView.findViewById<TextView>(R.id.tv720P)!!
            val tv480P = popupView.findViewById<TextView>(R.id.tv480P)!!
            val tv240P = popupView.findViewById<TextView>(R.id.tv240P)!!
            // Highlights the current choice; any value other than the first three entries falls
            // through to the 240P option.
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
                else ->{
                    tv240P.setTextColor(Color.parseColor("#FCDC2A"))
                }
            }

            // Each option stores its entry, updates the row label to match, and closes the popup.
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

    fun bindSwitches() {
        // The checked state is set before the listener is attached, so loading it does not fire
        // the listener.
        mBinding.switchFullScreen.isChecked = mViewModel.isFullScreenDisplay
        // postValue hands the value to observers asynchronously on the main thread rather than
        // setting it in place.
        mBinding.switchFullScreen.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.visibility.postValue(isChecked)
        }
        mBinding.switchNetworkStatus.isChecked = mViewModel.isNetworkStatusShown
        // A plain property write with no observer; whoever reads isNetworkStatusShown sees it on
        // the next read.
        mBinding.switchNetworkStatus.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.isNetworkStatusShown = (isChecked)
        }
    }
}
