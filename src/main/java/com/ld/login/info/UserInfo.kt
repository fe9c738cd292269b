/*
 * Supplies the user's name, avatar URL and parsed profile from app settings; each value is read
 * once on first access and cached after that.
 */
package com.ld.login.info

import account.UserInfoProvider
import com.blankj.utilcode.util.GsonUtils
import settings.AppSettings as SpUtils

class UserInfo : UserInfoProvider {
  val userName: String by lazy {
    SpUtils.getInstance().getString("KEY_USER_NAME") ?: ""
  }

  val avatarUrl: String by lazy {
    SpUtils.getInstance().getString("KEY_USER_AVATAR") ?: ""
  }

  /**
   * Parses the JSON stored under KEY_USER_INFO, with an empty string passed as the default when
   * the key is absent.
   */
  val userInfo: com.ld.login.info.UserInfo? by lazy {
    GsonUtils.fromJson(
      SpUtils.getInstance().getString("KEY_USER_INFO", ""),
      com.ld.login.info.UserInfo::class.java
    )
  }

  override fun avatarUrl(): String? = avatarUrl

  override fun userInfo(): com.ld.login.info.UserInfo? = userInfo

  override fun userName(): String? = userName
}
