/*
 * Hides the game account list panel in the activity's layout.
 */
package com.ld.playgame

import android.view.View

internal suspend fun hideGameAccountList(activity: YunGameControlActivity) {
    activity.mBinding.lyGameAccount.visibility = View.GONE
}
