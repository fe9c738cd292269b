/*
 * Handles logout requests by calling LDUser.logout with an empty completion callback.
 */
package com.ld.login.info

import account.LogoutCallback
import com.ld.smile.login.LDUser

class LoginBehavior : LogoutCallback {
  override fun logout() {
    LDUser.logout { }
  }
}
