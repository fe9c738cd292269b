/*
 * Lets a signed-in user either bind a first email or replace the current one, choosing the mode
 * from the account's bind types. The overriding initView fetches those types, sets bind mode on
 * the AccountViewModel, reveals the old-email rows in change mode, and only then calls the private
 * initView() that sets the title and the submit action. Text watchers from initListeners() enable
 * the code buttons and the submit button according to the same mode. Request errors appear as
 * toasts. After a successful bind or change, a session whose loginType is USERNAME or EMAIL is
 * logged out and an EXIT_LOGIN event is posted.
 */
package com.ld.mine.activity

import appconfig.AppConfig
import service.ServiceLocator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.ColorUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.utils.AppLog
import com.ld.mine.databinding.ActivityModifyEmailBinding
import com.ld.mine.viewmodel.AccountViewModel
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import app.view2.ToastUtils2
import me.kang.engine.show
import session.UserSession

// 修改电子邮件页面
class ModifyEmailActivity : ViewBindingActivity<AccountViewModel, ActivityModifyEmailBinding>(ActivityModifyEmailBinding::inflate) {
    /**
     * The safe cast makes this null when the service is not an InputMethodManager, so the row tap
     * handlers then only move focus and show no keyboard.
     */
    private val inputManager by lazy {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?)
    }

    //修改邮箱和绑定邮箱的差别- oldmail oldemailcode
    override fun initView(savedInstanceState: Bundle?) {
        // The bind types decide the page mode. An error shows its message. On an error or null types
        // initView() never sets the title or the submit listener.
        LDUser.getUserBindTypes({ types, error ->
            if (error == null) {
                // The private initView() is reached only inside this block, so a null types list
                // leaves the title unset and the submit button without a listener.
                types?.apply {
                    // Without a username or email login the account only needs to bind a new email
                    if (!types.contains("USERNAME") && !types.contains("EMAIL")) {
                        // In bind mode the old-email rows are never shown, and updateSubmitState()
                        // checks only the two new-email fields.
                        viewModel.setBindMode(true)
                    } else {
                        // This lookup runs asynchronously, so the mode and the visible rows below
                        // are set before the email arrives.
                        LDUser.getUserInfo { userInfo, error ->
                            if (error == null && userInfo != null) {
                                if (!userInfo.email.isNullOrBlank()) {
                                    // setText fires the etOldEmail watcher, which enables
                                    // btnGetOldEmailCode, recolours it and rechecks the submit
                                    // state.
                                    binding.etOldEmail.setText(userInfo.email)
                                    // The fetched address stays as displayed because the field can
                                    // no longer take focus from touch.
                                    binding.etOldEmail.isFocusableInTouchMode = false
                                }
                            }
                        }


                        // The mode must be stored before initView() runs, because initView() picks
                        // the title from isBindMode().
                        viewModel.setBindMode(false)
                        binding.clOldEmail.show()
                        binding.llOldEmailCode.show()
                        binding.btnGetOldEmailCode.show()
                    }
                    // Runs once per types response, in either mode, after the mode is set.
                    initView()
                }
            } else {
                ToastUtils2.show(error.message)
            }
        })
        binding.tvDiscord.setOnClickListener {
            // 去discord
            ActivityARouterHelper.launchWebV2(
                "Discord",
                ServiceLocator.get(AppConfig::class.java).getDiscordUrl()
            )
        }
        // The watcher enables this button for any non-empty text, but a whitespace-only address is
        // rejected here with the email_login_input toast.
        binding.btnGetOldEmailCode.setOnClickListener {
            AppLog.logError("emial:${binding.etOldEmail.text}")
            if (!binding.etOldEmail.text.isNullOrBlank()) {
                LDUser.sendEmail(SendType.CHANGE_EMAIL, binding.etOldEmail.text.toString()) {
                    if (it == null) {
                        // start() is called only after the send reports no error; a failed send
                        // leaves the button untouched and shows the error message.
                        binding.btnGetOldEmailCode.start()
                    } else {
                        ToastUtils2.show(it.message)
                    }
                }
            } else {
                ToastUtils2.show(getString(R.string.email_login_input))
            }
        }
        binding.btnGetNewEmailCode.setOnClickListener {
            if (!binding.etNewEmail.text.isNullOrBlank()) {
                // The new address is sent with SendType.BIND when no email or username login
                // exists yet, otherwise with CHANGE_EMAIL, matching the old-address request.
                val type = if (viewModel.isBindMode()) SendType.BIND else SendType.CHANGE_EMAIL
                LDUser.sendEmail(type, binding.etNewEmail.text.toString()) {
                    if (it == null) {
                        binding.btnGetNewEmailCode.start()
                    } else {
                        ToastUtils2.show(it.message)
                    }
                }
            } else {
                ToastUtils2.show(getString(R.string.email_login_input))
            }
        }
    }

    /**
     * Both code buttons are stopped before the activity is torn down, whichever mode was active.
     */
    override fun onDestroy() {
        binding.btnGetNewEmailCode.stop()
        binding.btnGetOldEmailCode.stop()
        super.onDestroy()
    }
    private fun initView() {
        if (viewModel.isBindMode()) {
            // Bind mode uses account_email_bind_email, change mode uses account_bind_email.
            binding.tvTitle.text = getString(R.string.account_email_bind_email)
        } else {
            binding.tvTitle.text = getString(R.string.account_bind_email)
        }

        // isBindMode() is read at tap time, so the branch follows the mode stored when the bind
        // types arrived.
        binding.btnSubmit.setOnClickListener {
            if (viewModel.isBindMode()) {  //bind
                LDUser.bindUserForEmail(binding.etNewEmail.text.toString(), binding.etNewEmailCode.text.toString(), {
                    if (it == null) {
                        // The session is ended only for USERNAME or EMAIL logins; other login
                        // types stay signed in after the bind.
                        if(UserSession.loginType=="USERNAME"||UserSession.loginType=="EMAIL"){
                            UserSession.logout()
                            LiveEventBus.get<Any>("EXIT_LOGIN").post(Any())
                        }
                        // The success toast and finish() wait for a fresh user-info read; if that
                        // read fails, the page stays open with no message.
                        LDUser.getUserInfo { userInfo, error ->
                            if (error == null && userInfo != null) {
                                ToastUtils2.show(R.string.account_email_bind_success)
                                finish()
                            }
                        }
                    } else {
                        ToastUtils2.show(it.message)
                    }
                },null,null)
            } else {  //modify
                // The arguments are old email, new email and new code, then the callback, with the
                // old code passed last.
                LDUser.changeEmail(binding.etOldEmail.text.toString(), binding.etNewEmail.text.toString(), binding.etNewEmailCode.text.toString(),{
                    if (it == null) {
                        // Here the success toast is shown only together with the logout; other
                        // login types close the page silently.
                        if (UserSession.loginType=="EMAIL"||UserSession.loginType=="USERNAME" ){
                            ToastUtils2.show(R.string.account_email_bind_success)
                          UserSession.logout()
                            LiveEventBus.get<Any>("EXIT_LOGIN").post(Any())
                        }
                        finish()
                    } else {
                        // An error with code 10014 shows the account_email_verify_code_error
                        // string instead of the server message.
                        if (it.code == 10014) {
                            ToastUtils2.show(getString(R.string.account_email_verify_code_error))
                        } else {
                            ToastUtils2.show(it.message)
                        }
                    }
                },binding.etOldEmailCode.text.toString())
            }
        }
    }

    override fun initListeners() {
        binding.etOldEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Example: typing one character enables the button and sets color_brand_yellow;
                // clearing the field disables it and sets color_brand_yellow_50.
                binding.btnGetOldEmailCode.isEnabled = !s.isNullOrEmpty()
                binding.btnGetOldEmailCode.helper.apply {
                    setBackgroundColorNormal(
                        ColorUtils.getColor(
                            if (binding.btnGetOldEmailCode.isEnabled) R.color.color_brand_yellow
                            else R.color.color_brand_yellow_50
                        )
                    )
                }
                updateSubmitState()
            }
        })
        binding.etOldEmailCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        binding.etNewEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same enable and colour rule as the old-email watcher, applied to the new-address
                // code button.
                binding.btnGetNewEmailCode.isEnabled = !s.isNullOrEmpty()
                binding.btnGetNewEmailCode.helper.apply {
                    setBackgroundColorNormal(
                        ColorUtils.getColor(
                            if (binding.btnGetNewEmailCode.isEnabled) R.color.color_brand_yellow
                            else R.color.color_brand_yellow_50
                        )
                    )
                }
                updateSubmitState()
            }
        })
        binding.etNewEmailCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        binding.ivClose.setOnClickListener {
            finish()
        }
        // Tapping anywhere on a row moves focus to its field and requests the soft keyboard with
        // SHOW_IMPLICIT; the three handlers below do the same for their fields.
        binding.clOldEmail.setOnClickListener {
            binding.etOldEmail.requestFocus()
            inputManager?.showSoftInput(binding.etOldEmail, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.llOldEmailCode.setOnClickListener {
            binding.etOldEmailCode.requestFocus()
            inputManager?.showSoftInput(binding.etOldEmailCode, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.clNewEmail.setOnClickListener {
            binding.etNewEmail.requestFocus()
            inputManager?.showSoftInput(binding.etNewEmail, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.clNewEmailCode.setOnClickListener {
            binding.etNewEmailCode.requestFocus()
            inputManager?.showSoftInput(binding.etNewEmailCode, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Every watcher calls this. Example: in change mode, filling both new-email fields still
     * leaves submit disabled until both old-email fields are non-blank too, while in bind mode the
     * two new-email fields alone are enough.
     */
    private fun updateSubmitState() {
        binding.btnSubmit.isEnabled = if (viewModel.isBindMode())
            !binding.etNewEmail.text.isNullOrBlank()
                    && !binding.etNewEmailCode.text.isNullOrBlank()
        else !binding.etOldEmail.text.isNullOrBlank()
                && !binding.etOldEmailCode.text.isNullOrBlank()
                && !binding.etNewEmail.text.isNullOrBlank()
                && !binding.etNewEmailCode.text.isNullOrBlank()
    }
}
