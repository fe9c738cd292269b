/*
 * Handles a claim-reward check result; only the claimed state can show the benefit tip dialog, and
 * only while the cached hide flag is unset.
 */
package com.ld.login.viewmodel

import androidx.fragment.app.FragmentActivity
import constants.CacheKeys
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.ld.common.dalmeren.bean.CheckClaimRewardInfo
import com.ld.common.ui.dialog.ClaimedBenefitTipDialog

internal fun checkClaimRewardResult(data: CheckClaimRewardInfo?) {
	// Null data or a null state falls into the empty else branch.
	when (data?.claimedState) {
		"CLAIMED" -> { //已领取
			if (!SPUtils.getInstance().getBoolean(CacheKeys.HIDE_CLAIMED_BENEFIT_TIP, false)) {
				(ActivityUtils.getTopActivity() as? FragmentActivity)?.let {
					ClaimedBenefitTipDialog.show(data, it.supportFragmentManager)
				}
			}
		}

		"CLAIM_SUCCESS" -> { //领取成功
		}

		else -> {
		}
	}
}
