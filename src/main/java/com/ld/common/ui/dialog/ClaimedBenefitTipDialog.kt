/*
 * Shows a tip that a benefit has been claimed, with its title and content taken from a
 * CheckClaimRewardInfo. The companion show puts that info into the arguments bundle as a
 * Serializable. initDialogViews then records in SharedPreferences that the tip was shown, reads
 * the info back to fill the texts, and wires the confirm button to close the dialog.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import constants.CacheKeys
import com.blankj.utilcode.util.SPUtils
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogClaimedBenefitTipBinding
import com.ld.common.dalmeren.bean.CheckClaimRewardInfo

class ClaimedBenefitTipDialog : BaseDialogFragment() {

    private var binding: DialogClaimedBenefitTipBinding? = null

    /**
     * Touching outside does not close the dialog; the confirm button dismisses it.
     */
    override fun isOutsideTouchCancelable() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogClaimedBenefitTipBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // Written each time the views are initialised, before any text is set, so the flag is true
        // once the dialog has appeared, whether or not the user confirms.
        SPUtils.getInstance().put(CacheKeys.KEY_CLAIMED_BENEFIT_TIP_SHOWN, true)
        binding?.btnConfirm?.setOnClickListener {
            safeDismiss()
        }
        // A null or absent info leaves both the title and the content set to null text.
        val checkClaimRewardInfo = arguments?.getSerializable("checkClaimRewardInfo") as CheckClaimRewardInfo?
        binding?.tvTitle?.text = checkClaimRewardInfo?.popupTitle
        binding?.tvContent?.text = checkClaimRewardInfo?.popupContent
    }

    companion object ClaimedBenefitTipLauncher {
        /**
         * 显示弹窗
         * @param checkClaimRewardInfo 权益信息
         * @param fragmentManager FragmentManager
         */
        fun show(
            checkClaimRewardInfo: CheckClaimRewardInfo?,
            fragmentManager: FragmentManager
        ) {
            ClaimedBenefitTipDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("checkClaimRewardInfo", checkClaimRewardInfo)
                }
            }.show(fragmentManager)
        }
    }
}
