/*
 * Bundles an activity, a replaceable callback and login options such as Facebook permissions and
 * avatar size; release() clears only the callback.
 */
package com.ld.smile.login

import androidx.fragment.app.FragmentActivity

class LoginConfig(
    val context: FragmentActivity,
    var callback: LoginCallback?
) {
    var useOldGoogleLogin = false
    var fbPermissions: List<String> = ArrayList()
    // 头像宽度 默认为150
    var profileWidth = 150
    // 头像高度 默认为150
    var profileHeight = 150

    fun release() {
        callback = null
    }
}
