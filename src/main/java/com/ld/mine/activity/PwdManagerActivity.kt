/*
 * Shows the password management screen and sends each row tap to the change-password screen with a
 * mode number. The trade password row's title, unset tip and target depend on
 * UserState.hasTradePwd, which is read only once when the view is built, so a change to that flag
 * while the screen is open is not shown. Taps on the trade row close this screen after starting
 * the next one, while the login row leaves it open.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.view.View
import com.ld.common.R
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.UserState
import com.ld.mine.databinding.ActivityPwdManagerBinding
import com.ld.mine.viewmodel.PwdManagerViewModel
import session.UserSession

class PwdManagerActivity :
    com.ld.common.arch.base.android.ViewBindingActivity<PwdManagerViewModel, ActivityPwdManagerBinding>(
        ActivityPwdManagerBinding::inflate
    ) {
    /**
     * Mode numbers passed to launcherChangePwd: the login row sends 0, and the trade row sends 1
     * when no trade password is set and 2 when one is.
     */
    private val defaultPwdMode = 0
    private val tradePwdMode = 1
    private val loginPwdMode = 2
    override fun initView(savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            finish()
        }
        binding.loginPwdItem.setOnClickListener {
            ActivityARouterHelper.launcherChangePwd(defaultPwdMode)
        }
        // Only a value of 0 counts as unset; any other value takes the change branch below.
        if (UserState.hasTradePwd == 0) {
            binding.tradePwdTitle.text = resources.getText(R.string.hint_secure_pwd_set)
            binding.tradePwdUnsetTip.visibility = View.VISIBLE
            binding.tradePwdItem.setOnClickListener {
                // With no email in the session, the user goes to the email screen instead of the
                // password screen.
                if (UserSession.getEmail().isNullOrEmpty()) {
                    ActivityARouterHelper.launcherModifyEmail()
                } else {
                    ActivityARouterHelper.launcherChangePwd(tradePwdMode)
                }
                finish()
            }
        } else {
            binding.tradePwdTitle.text = resources.getText(R.string.hint_change_securre_pwd)
            binding.tradePwdUnsetTip.visibility = View.GONE
            binding.tradePwdItem.setOnClickListener {
                ActivityARouterHelper.launcherChangePwd(loginPwdMode)
                finish()
            }
        }
    }
}
