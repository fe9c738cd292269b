/*
 * Account settings screen. It sets up the title bar through StatusBarHelper, shows the
 * change-password entry only for some login types, and sends taps on its rows to the email or
 * password editing screens or closes the screen.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.mine.databinding.ActivityAccountSettingBinding
import com.ld.mine.viewmodel.AccountViewModel
import session.UserSession
import statusbar.StatusBarHelper

/**
 * 账户设置界面
 */
@Route(path = "/module_mine/account_setting")
class AccountSetting :
  ViewBindingActivity<AccountViewModel, ActivityAccountSettingBinding>(ActivityAccountSettingBinding::inflate) {

  override fun initView(savedInstanceState: Bundle?) = mBinding.run {
    StatusBarHelper.setTitleBar(
      this@AccountSetting,
      topBar
    )
    // 根据登录方式控制修改密码入口的显示
    val loginType = UserSession.loginType
    // Any login type other than these two strings hides the password row, so its click listener
    // cannot be reached; this includes null.
    llModifyPassword.visibility = if (loginType == "USERNAME" || loginType == "EMAIL") View.VISIBLE else View.GONE
    modifyEmailLayout.setOnClickListener {
      ActivityARouterHelper.launcherModifyEmail()
    }
    llModifyPassword.setOnClickListener {
      ActivityARouterHelper.launcherModifyPassword()
    }
    backButton.setOnClickListener {
      this@AccountSetting.finish()
    }
  }
}
