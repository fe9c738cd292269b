/*
 * Opens the recharge screen from an activity, or from a fragment's host activity, passing null as
 * the second argument in both cases.
 */
package com.ld.pay.imp

import service.LoginLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ld.pay.RechargeActivity

class RechargeLauncherImpl : LoginLauncher {

    override fun showRecharge(activity: FragmentActivity) {
        RechargeActivity.start(activity, null)
    }

    override fun showRechargeForFragment(fragment: Fragment) {
        // requireActivity throws if the fragment is not attached to an activity.
        RechargeActivity.start(fragment.requireActivity(), null)
    }

}
