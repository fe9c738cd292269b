/*
 * Shows a reward popup built from a CheckClaimRewardInfo that the companion show stores in the
 * fragment arguments. It fills the texts and two images from the info and its content list, and
 * ticks an hours/minutes/seconds countdown from the first content item. Two debounced buttons each
 * resolve a fragment through LRouter, open it in ContainerActivity, log a click and dismiss the
 * dialog. Once the view r is laid out, TopMarginAdjuster is posted and reads this dialog's
 * binding.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.track.PageTracker
import com.dravevel.router.LRouter
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.databinding.DialogBenefitBinding
import com.ld.common.dalmeren.bean.CheckClaimRewardInfo
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.show
import router.getFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BenefitDialog : BaseDialogFragment(), PageTracker {

    /**
     * Internal rather than private because TopMarginAdjuster reads it; it stays null until
     * onCreateView inflates it, so every access goes through a safe call.
     */
    internal var binding: DialogBenefitBinding? = null
    private var remainingSeconds: Long = 0
    private var amount: Int = 0
    /**
     * Sends the id under the key view_id as an app_click_dialog event, which is how the two
     * buttons are told apart in tracking.
     */
    private fun trackViewId(viewId: String) {
        val map = mutableMapOf<String, Any>()
        map["view_id"] = viewId
        trackClick("app_click_dialog", map)
    }

    override val pageName: String
        get() = "get_new_user_benefits_popup"

    override fun getIsOutsideTouchCancelable(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBenefitBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(rootView: View?) {
        trackViewPageObj(eventName = "app_view_dialog")

        binding?.c?.setOnClickListener {
            safeDismiss()
        }

        // Set click listeners for the buttons
        binding?.j?.let { button ->
            ClickUtils.applySingleDebouncing(button) {
                // If the router has no fragment for this path the handler returns early, so
                // nothing opens, nothing is tracked and the dialog stays shown.
                val phoneMainFragment = LRouter.getFragment("/play_game/main") ?: return@applySingleDebouncing
                ContainerActivity.start(
                    requireActivity(),
                    phoneMainFragment.javaClass.canonicalName!!,
                    immersionMode = true
                )
                // Handle cloud gaming button click
                trackViewId("cloud_gaming")
                safeDismiss()
            }
        }

        binding?.l?.let { button ->
            ClickUtils.applySingleDebouncing(button) {
                val telriBexFragment = LRouter.getFragment("/phone/main") ?: return@applySingleDebouncing
                ContainerActivity.start(
                    requireActivity(),
                    telriBexFragment.javaClass.canonicalName!!
                )
                // Handle cloud phone button click
                trackViewId("cloud_phone")
                safeDismiss()
            }
        }

        // 从arguments中获取CheckClaimRewardInfo
        val info = arguments?.getSerializable("checkClaimRewardInfo") as CheckClaimRewardInfo?

        // 使用获取到的信息更新UI
        binding?.r?.text = info?.popupTitle
        binding?.j?.text = info?.popupButtonText1
        binding?.l?.text = info?.popupButtonText2

        // 使用 contentList 数据
        info?.contentList?.let { contentList ->
            binding?.m?.text = contentList.getOrNull(0)?.content
            binding?.k?.text = contentList.getOrNull(1)?.content

            binding?.g?.loadImageWithBuilder(contentList.getOrNull(0)?.image.orEmpty())
            binding?.d?.loadImageWithBuilder(contentList.getOrNull(1)?.image.orEmpty())

            binding?.g?.postDelayed({
                binding?.g.show()
                binding?.d?.show()
            }, 100)

            // 倒计时，每秒刷新时、分、秒
            lifecycleScope.launch {
                // Both values come from the first content item only and default to 0, in which
                // case the loop never runs.
                remainingSeconds = contentList.getOrNull(0)?.remainingTime ?: 0
                amount = contentList.getOrNull(0)?.amount ?: 0
                // The coroutine runs in lifecycleScope, so it stops when the fragment is
                // destroyed. Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
                // 01, 02 and 05.
                while (remainingSeconds > 0) {
                    val hours = remainingSeconds / 3600
                    val minutes = (remainingSeconds % 3600) / 60
                    val seconds = remainingSeconds % 60
                    binding?.n?.text = String.format("%02d", hours)
                    binding?.o?.text = String.format("%02d", minutes)
                    binding?.q?.text = String.format("%02d", seconds)
                    delay(1000)
                    remainingSeconds--
                }
            }
        }

        binding?.r?.apply {
            // TopMarginAdjuster depends on lineCount, which a TextView only knows after layout, so
            // the adjuster is posted at once only when layout is already finished and otherwise
            // after the next layout change.
            if (isLaidOut && !isLayoutRequested) {
                binding?.r?.postDelayed(TopMarginAdjuster(this@BenefitDialog), 100)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first so the adjuster is posted once, not on
                        // every later relayout.
                        v.removeOnLayoutChangeListener(this)
                        binding?.r?.postDelayed(TopMarginAdjuster(this@BenefitDialog), 100)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Puts info in the arguments under the key that initDialogViews reads back, so the data
         * survives the fragment being recreated.
         */
        fun show(info: CheckClaimRewardInfo?, fragmentManager: FragmentManager) {
            val dialog = BenefitDialog()
            val bundle = Bundle().apply {
                putSerializable("checkClaimRewardInfo", info)
            }
            dialog.arguments = bundle
            dialog.show(fragmentManager)
        }
    }
}
