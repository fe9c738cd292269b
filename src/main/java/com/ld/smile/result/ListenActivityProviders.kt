/*
 * Makes a new ListenActivityResultRequest for the given activity on each call.
 */
package com.ld.smile.result

import androidx.fragment.app.FragmentActivity

object ListenActivityProviders {
    @JvmStatic
    fun listenActivityResult(activity: FragmentActivity): ListenActivityResultRequest = ListenActivityResultRequest(activity)
}
