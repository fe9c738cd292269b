/*
 * When invoked, opens the main screen with the "REWARD" argument.
 */
package com.ld.playgame

import com.ld.common.arouter.ActivityARouterHelper

object ShowRewardMainAction : () -> Unit {
    override fun invoke() {
        //跳转到福利中心
        ActivityARouterHelper.launcherMain("REWARD")
    }
}
