/*
 * Declares how to open the recharge page from an activity or a fragment; both launch overloads
 * forward to those.
 */
package service

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens the recharge page.
 */
interface LoginLauncher {
    fun showRecharge(activity: FragmentActivity)

    fun showRechargeForFragment(fragment: Fragment)

    fun launch(activity: FragmentActivity) = showRecharge(activity)

    fun launch(fragment: Fragment) = showRechargeForFragment(fragment)
}
