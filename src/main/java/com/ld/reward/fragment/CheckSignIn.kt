/*
 * Claims the sign-in coin reward through the welfare view model. Only when the response is
 * non-null and successful, it refreshes coins and the check list, switches the sign-in labels,
 * shows the usable coin count and records a check-in event with both trackers and the analytics
 * reporter.
 */
package com.ld.reward.fragment

import android.view.View
import androidx.collection.ArrayMap
import analytics.AnalyticsReporter
import com.ld.common.event.SpecialEvent
import com.ld.common.utils.EventTracker

private suspend fun RewardFragment.checkSignIn() {
    val checkInfoResponse = RewardFragment.welfareViewModel(this).signForCoin()
    if (checkInfoResponse != null && checkInfoResponse.isSuccess()) {
        val checkInfo = checkInfoResponse.data
        // A missing data object or rewardTime counts as 0, which hides tvCheck and shows
        // tvTodaySign.
        val rewardTime = checkInfo?.rewardTime ?: 0
        RewardFragment.welfareViewModel(this).refreshCoin()
        mBinding.tvCheck.visibility =
            if (rewardTime > 0) View.VISIBLE else View.GONE
        mBinding.tvTodaySign.visibility =
            if (rewardTime > 0) View.GONE else View.VISIBLE
        mBinding.ivSignIn
        RewardFragment.welfareViewModel(this).checkList()
        // With no usableCoin, an empty string is passed to setUsableCoin.
        val text = checkInfo?.usableCoin?.let { "$it" } ?: ""
        setUsableCoin(text)
        EventTracker.track("check_in", null)
        EventTracker.trackSpecial(SpecialEvent.CHECK_IN)
        AnalyticsReporter.getInstance().report(
            "user_operation",
            ArrayMap<String, Any>().apply {
                this.put("operation_event", "check_in")
            })
    }
}
