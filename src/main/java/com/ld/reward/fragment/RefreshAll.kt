package com.ld.reward.fragment

import com.ld.growing.event.LDGameHelper

/**
 * Reloads every part of the reward screen in turn: coin balance, reward time, check list, ad award
 * info, the reward view and the exchange adapter and list.
 */
private fun RewardFragment.refreshAll() {
    RewardFragment.welfareViewModel(this).refreshCoin()
    RewardFragment.welfareViewModel(this).loadRewardTime()
    RewardFragment.welfareViewModel(this).checkList()
    LDGameHelper.getAdAwardInfo()
    mBinding.rewardView.refresh()
    RewardFragment.exchangeAdapter(this).reload()
    RewardFragment.welfareViewModel(this).loadExchangeList()
}
