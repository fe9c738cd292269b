/*
 * Settings screen. initView reads three boolean preferences, each defaulting to true, into their
 * switches and On/Off labels. initViewObservable attaches listeners that write each change back
 * under the same key and restyle the label in the same way. onResume refreshes the secure-password
 * and screen-lock texts from UserState every time the screen returns to the front. initObserver
 * hides the password note when the set-password event arrives. Other rows open further screens
 * through ActivityARouterHelper or show dialogs.
 */
package com.ld.mine.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.UserState
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.FileSizeFormatter
import com.ld.mine.databinding.ActivitySettingBinding
import com.ld.mine.view.LangurageChangeDialog
import com.ld.mine.viewmodel.SettingViewModel
import session.UserSession
import constants.SpKeys
import settings.AppSettings as SpUtils
import statusbar.StatusBarHelper

@Route(path = "/module_mine/setting")
class SettingActivity : ViewBindingActivity<SettingViewModel, ActivitySettingBinding>(ActivitySettingBinding::inflate) {
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitTitleBar(this,binding.topBar)
        // No checked-change listener is attached in this method, so these isChecked assignments
        // only call the save handlers if initViewObservable has already run.
        val keyboardSwitch = SpUtils.getInstance().getBoolean(SpKeys.KEYBOARD_SWITCH, true)
        binding.keyboardSwitch.isChecked = keyboardSwitch
        if (keyboardSwitch) {
            binding.switchKeyboardText.text="On"
            binding.switchKeyboardText.setTextColor(Color.parseColor("#121212"))
        } else {
            binding.switchKeyboardText.text="Off"
            binding.switchKeyboardText.setTextColor(Color.parseColor("#C4C4C4"))
        }
        // This key string must match the one written in onFloatingBallSwitchChanged, because the
        // read and the write use separate literals.
        val floatButtonSwitch = SpUtils.getInstance().getBoolean("floating_ball_visible", true)
        binding.floatSwitch.isChecked = floatButtonSwitch
        if (floatButtonSwitch) {
            binding.floatButtonText.text="On"
            binding.floatButtonText.setTextColor(Color.parseColor("#121212"))
        } else {
            binding.floatButtonText.text="Off"
            binding.floatButtonText.setTextColor(Color.parseColor("#C4C4C4"))
        }
        // This key is spelled the same way in onFullScreenSwitchChanged. A change to only one of
        // them would read a missing key and fall back to true.
        val fullScreenSwitch = SpUtils.getInstance().getBoolean("full_screen_diaplay", true)
        binding.fullScreenSwitch.isChecked = fullScreenSwitch
        if (fullScreenSwitch) {
            binding.fullScreenText.text="On"
            binding.fullScreenText.setTextColor(Color.parseColor("#121212"))
        } else {
            binding.fullScreenText.text="Off"
            binding.fullScreenText.setTextColor(Color.parseColor("#C4C4C4"))
        }
    }
    /**
     * This runs in onResume rather than initView, so the text changes after the user returns from
     * the password or lock screens.
     */
    override fun onResume() {
        super.onResume()
        // A value of 0 means there is no secure password. This method only ever shows the note; it
        // is hidden only by onSecurePwdSuccess.
        if (UserState.hasTradePwd == 0) {
            binding.noteSecurePwdText.visibility = android.view.View.VISIBLE
            binding.screenLockText.text = getString(R.string.hint_secure_pwd)

        } else {
            // lockScreen is only checked once a secure password exists: 0 shows "unset" and any
            // other value shows "set".
            if (UserState.lockScreen == 0) {
                binding.screenLockText.text = getString(R.string.screen_lock_unset)
            } else {
                binding.screenLockText.text = getString(R.string.screen_lock_set)
            }
        }
    }
    override fun initViewObservable() {
        binding.fullScreenSwitch.setOnCheckedChangeListener { p0, p1 ->
            onFullScreenSwitchChanged(p0, p1)
        }
        binding.floatSwitch.setOnCheckedChangeListener { p0, p1 ->
            onFloatingBallSwitchChanged(p0, p1)
        }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.languageChangeLayout.setOnClickListener { onLanguageClick(it) }
        binding.clearCacheLayout.setOnClickListener { onCacheClearClick(it) }
        binding.logoutText.setOnClickListener { onLogoutClick(it) }
        binding.aboutLayout.setOnClickListener { onAboutClick(it) }
        binding.keyboardSwitch.setOnCheckedChangeListener { p0, p1 ->
            onPrimarySwitchChanged(p0, p1)
        }
        binding.cancelAccountLayout.setOnClickListener {
            onCancelAccountClick(it)
        }
        binding.accountAutofillLayout.setOnClickListener {
            onGameAccountClick(it)
        }
        binding.pwdManagerLayout.setOnClickListener {
            onPwdManagerClick(it)
        }
        binding.accountSettingLayout.setOnClickListener {
            onAccountSettingClick(it)
        }
        // The version label is a fixed literal, not a value read from the installed package.
        binding.versionText.text = "version:7.0.1"
        binding.phoneScreenLockLayout.setOnClickListener {
            onTradePwdClick(it)
        }
    }
    override fun initObserver() {
        // The event's Int payload is not used; the event arriving is the only signal.
        LiveEventBus.get<Int>("EVENT_SET_SECURE_PWD_SUCCESS").observe(this) {
            onSecurePwdSuccess(it)
        }
    }
    private fun onSecurePwdSuccess(integer: Int?) {
        binding.noteSecurePwdText.visibility = android.view.View.GONE
    }
    /**
     * Handles the keyboard switch under SpKeys.KEYBOARD_SWITCH, with the same On/Off styling as
     * initView.
     */
    private fun onPrimarySwitchChanged(p0: CompoundButton, p1: Boolean) {
        SpUtils.getInstance().put(SpKeys.KEYBOARD_SWITCH, p1)
        if (p1) {
            binding.switchKeyboardText.text="On"
            binding.switchKeyboardText.setTextColor(Color.parseColor("#121212"))
        } else {
            binding.switchKeyboardText.text="Off"
            binding.switchKeyboardText.setTextColor(Color.parseColor("#C4C4C4"))
        }
    }
    private fun onCancelAccountClick(view: View) {
        val title = getString(R.string.cancel_account)
        ActivityARouterHelper.launcherUserCancel(title)

    }

    private fun onGameAccountClick(view: View) {
        ActivityARouterHelper.launcherGameAccount()

    }

    private fun onPwdManagerClick(view: View) {
        ActivityARouterHelper.launcherPwdManager()
    }

    private fun onAccountSettingClick(view: View) {
        ActivityARouterHelper.launcherAccountSetting()
    }

    private fun onTradePwdClick(view: View) {
        // Only 1 or 2 count as having a secure password here. Any other value, including 0, leads
        // to the dialog. The current lockScreen value is passed along to the lock screen.
        if (UserState.hasTradePwd == 1 || UserState.hasTradePwd == 2) {
            ActivityARouterHelper.phoneScreenLock(UserState.lockScreen)
        } else {
            // No secure password yet: ask the user to set one first
            CommonDialog2.showDialog(
                supportFragmentManager,
                getString(R.string.tip),
                getString(R.string.hint_secure_pwd),
                getString(R.string.operation_set),
                getString(R.string.game_page_cancel),
                onConfirm = {
                    if( UserState.email?.isBlank() == true ){
                        // A blank email sends the user to edit the email first. A null email makes
                        // the check null rather than true, so it falls through to
                        // launcherChangePwd(1).
                        ActivityARouterHelper.launcherModifyEmail()
                    }else{
                        ActivityARouterHelper.launcherChangePwd(1)
                    }

                }
            )

        }
    }

    private fun onFullScreenSwitchChanged(p0: CompoundButton, p1: Boolean) {
        // Saves the value first and then updates the label. The switch itself has already toggled,
        // so only the text and color need changing.
        SpUtils.getInstance().put("full_screen_diaplay", p1)
        if (p1) {
            binding.fullScreenText.text="On"
            binding.fullScreenText.setTextColor(Color.parseColor("#121212"))
        } else {
            binding.fullScreenText.text="Off"
            binding.fullScreenText.setTextColor(Color.parseColor("#C4C4C4"))
        }
    }

    private fun onFloatingBallSwitchChanged(p0: CompoundButton, p1: Boolean) {
        SpUtils.getInstance().put("floating_ball_visible", p1)
        if (p1) {
            binding.floatButtonText.text="On"
            binding.floatButtonText.setTextColor(Color.parseColor("#121212"))
        } else {
            binding.floatButtonText.text="Off"
            binding.floatButtonText.setTextColor(Color.parseColor("#C4C4C4"))
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onLanguageClick(view: View) {
        // A new dialog instance is created on each click and shown through the fragment manager.
        val dialog = LangurageChangeDialog.newInstance()
        dialog.show(supportFragmentManager)
    }

    private fun onCacheClearClick(view: View) {
        FileSizeFormatter.clearCache(this)
        // The toast is shown as soon as clearCache returns; this method checks no result from it.
        ToastUtils.W(this.getString(R.string.toast_succeed))
    }

    private fun onLogoutClick(view: View) {
        // The session is cleared before EXIT_LOGIN is posted, so observers of the event run after
        // the logout. The Any() payload carries no data, and this activity does not finish itself
        // here.
        UserSession.logout()
        LiveEventBus.get<Any>("EXIT_LOGIN").post(Any())
    }

    private fun onAboutClick(view: View) {
        ActivityARouterHelper.launcherAbout()
    }
}
