/*
 * Shows a bottom-anchored, full-width dialog of actions on one game account. Both password actions
 * first check UserState.hasTradePwd. At 0 the user is offered a prompt to set a trade password.
 * Otherwise SecurePwdVerificationActivity opens in set or verify mode with this account. Every
 * action path ends with safeDismiss.
 */
package com.ld.mine.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.arch.utils.LoadingDialog
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.GameAccountBean
import com.ld.common.bean.UserState
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.mine.activity.SecurePwdVerificationActivity
import com.ld.mine.databinding.DialogAccountManagerBinding

/**
 * 账号管理弹窗
 */
class AccountManagerDialog : BaseDialogFragment() {

    /**
     * Read from arguments on every access; requireArguments and !! throw if the dialog was not
     * built by newInstance.
     */
    val gameAccount: GameAccountBean
        get() = requireArguments().getParcelable("game_account")!!

    /**
     * newInstance puts the account in the arguments, so the dialog keeps it when it is recreated.
     */
    companion object Factory {
        fun newInstance(gameAccountBean: GameAccountBean): AccountManagerDialog {
            return AccountManagerDialog().apply { arguments = Bundle().apply { putParcelable("game_account", gameAccountBean) } }
        }
    }

    /**
     * Null until onCreateView inflates it; the safe calls below then do nothing if inflation never
     * ran.
     */
    var binding: DialogAccountManagerBinding? = null

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAccountManagerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // Three click handlers are wired, one per action.
        binding?.b?.setOnClickListener { onCloseClick(it) }
        binding?.d?.setOnClickListener { onSetSecurePwdClick(it) }
        binding?.c?.setOnClickListener { onVerifySecurePwdClick(it) }
    }

    /**
     * 关闭按钮点击事件处理
     * 关闭当前对话框
     */
    private fun onCloseClick(view: View) {
        safeDismiss()
    }

    /**
     * 设置安全密码按钮点击事件处理
     * 如果用户未设置交易密码，则弹出提示对话框；
     * 否则跳转到安全密码验证页面
     */
    private fun onSetSecurePwdClick(view: View) {
        // 0 means no trade password on record: the prompt replaces the launch, and the dialog
        // still closes.
        if (UserState.hasTradePwd == 0){
            showNotSetSecurePwdDialog()
            safeDismiss()
            return
        }
        // Same account as the verify path; only the mode passed differs.
        ActivityARouterHelper.launcherSecurePwdVerification(
            SecurePwdVerificationActivity.modeSetPwd(),
            gameAccount
        )
        safeDismiss()
    }

    /**
     * 验证安全密码按钮点击事件处理
     * 启动安全密码验证页面
     */
    private fun onVerifySecurePwdClick(view: View) {
        // Same check and prompt as onSetSecurePwdClick.
        if (UserState.hasTradePwd == 0){
            showNotSetSecurePwdDialog()
            safeDismiss()
            return
        }
        // 跳转到安全密码验证页面
        ActivityARouterHelper.launcherSecurePwdVerification(
            SecurePwdVerificationActivity.modeVerifyPwd(),
            gameAccount
        )
        safeDismiss()
    }

    private var loadingDialog2: LoadingDialog? = null
    /**
     * 显示未设置安全密码提示对话框
     */
    fun showNotSetSecurePwdDialog() {
        // If fragmentManager is null the function returns and no prompt appears; the positive
        // button opens the change-password screen.
        CommonDialog2.show(
            fragmentManager ?: return,
            getString(R.string.common_tips),
            resources.getString(R.string.dialog_content_not_set_secure_pwd),
            resources.getString(R.string.operation_set),
            getString(R.string.common_cancel),
            positiveCallback = {
                launchSetPwd()
            }
        )
    }

    /**
     * 跳转设置密码
     */
    private fun launchSetPwd(){
        // Opens the change-password route, passing 1 unchanged.
        ActivityARouterHelper.launcherChangePwd(
            1
        )
    }
}
