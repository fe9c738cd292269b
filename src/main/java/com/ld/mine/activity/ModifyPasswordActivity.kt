/*
 * Lets a user reset their password with a code sent by email. On start it asks the LD SDK for the
 * account's bind types, then for the user info, and if the account has an email it fills in the
 * email field and stops it taking touch focus. Text watchers on the four inputs keep the submit
 * button enabled only while every field is non-blank, and the get-code button only while the email
 * is non-empty. A sent code starts the button's countdown, which onDestroy stops. A successful
 * update for an EMAIL or USERNAME login logs the user out, posts EXIT_LOGIN and closes the screen.
 */
package com.ld.mine.activity

import session.UserSession
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.utils.ResourceUtils
import com.ld.mine.databinding.ActivityModifyPasswordBinding
import com.ld.mine.viewmodel.AccountViewModel
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.LDUserInfo
import com.ld.smile.login.SendType
import com.ruffian.library.widget.RTextView
import appconfig.AppConfig
import service.ServiceLocator
import app.view2.ToastUtils2

class ModifyPasswordActivity :
    ViewBindingActivity<AccountViewModel, ActivityModifyPasswordBinding>(ActivityModifyPasswordBinding::inflate) {
    /**
     * Show/hide state for each password field. Both start hidden (false) and are flipped on each
     * tap of the field's eye icon before being passed to setPasswordVisible.
     */
    private var newPasswordVisible = false
    private var confirmPasswordVisible = false
    /**
     * Looked up on first use. It is null if the service is not an InputMethodManager, so every
     * caller goes through ?. and then does nothing.
     */
    private val inputMethodManager by lazy { obtainInputMethodManager() }

    private fun obtainInputMethodManager(): InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * JvmName sets the JVM name of this accessor to inputMethodManagerOrNull. Kotlin callers still
     * call getInputMethodManager().
     */
    @JvmName("inputMethodManagerOrNull")
    private fun getInputMethodManager(): InputMethodManager? = inputMethodManager

    override fun initView(savedInstanceState: Bundle?) {
        // User info is requested only after the bind types load without an error. The list's
        // contents are not used, only whether the call succeeded.
        LDUser.getUserBindTypes(LDCallback<List<String>> { list, exception -> onUserBindTypesLoaded(list, exception) })
    }

    /**
     * If either call fails, nothing happens and the email field stays empty and editable for
     * manual entry.
     */
    private fun onUserBindTypesLoaded(list: List<String>?, exception: LDException?) {
        if (exception == null && list != null) {
            LDUser.getUserInfo(LDCallback<LDUserInfo> { info, infoException ->
                onUserInfoLoaded(info, infoException)
            })
        }
    }

    private fun onUserInfoLoaded(userInfo: LDUserInfo?, exception: LDException?) {
        if (exception != null || userInfo == null) {
            return
        }
        val email = userInfo.email
        // A null or blank email leaves the field as it is, so the user types the address.
        if (!email.isNullOrBlank()) {
            binding.etEnterEmail.setText(userInfo.email)
            // Once prefilled, a touch no longer focuses the field for editing.
            binding.etEnterEmail.setFocusableInTouchMode(false)
        }
    }

    override fun initListener() {
        binding.ivNewPasswordToggle.setOnClickListener {
            newPasswordVisible = !newPasswordVisible
            setPasswordVisible(isConfirm = false, visible = newPasswordVisible)
        }

        binding.ivConfirmPasswordToggle.setOnClickListener {
            confirmPasswordVisible = !confirmPasswordVisible
            setPasswordVisible(isConfirm = true, visible = confirmPasswordVisible)
        }

        binding.tvDiscord.setOnClickListener {
            val url = ServiceLocator.get(AppConfig::class.java).getDiscordUrl()
            ActivityARouterHelper.launchWebV2("Discord", url)
        }

        binding.btnGetCode.setOnClickListener {
            // Blank or whitespace-only email shows a toast and sends nothing.
            if (binding.etEnterEmail.text.isNullOrBlank()) {
                ToastUtils2.showToast(ResourceUtils.getStringRes(R.string.email_login_input))
                return@setOnClickListener
            }
            // The SDK calls back with an LDException on failure or null on success. onCodeSent
            // handles both.
            LDUser.sendEmail(SendType.UPDATE_PASSWORD, binding.etEnterEmail.text.toString()) {
                onCodeSent(it)
            }
        }

        binding.btnSubmit.setOnClickListener {
            // Match is checked before length. For example, "abc" and "abc" pass this check, then
            // fail the length rule because 3 < 6.
            if (binding.etNewPassword.text.toString() != binding.etConfirmNewPassword.text.toString()) {
                ToastUtils2.showToast(ResourceUtils.getStringRes(R.string.account_email_password_different))
                return@setOnClickListener
            }
            val passwordLength = binding.etNewPassword.text?.length ?: 0
            // Both bounds are accepted: 6 and 20 pass, 5 and 21 are rejected.
            if (passwordLength < 6 || passwordLength > 20) {
                ToastUtils2.showToast(R.string.account_email_password_limit)
                return@setOnClickListener
            }
            // The two fields were just checked to be equal, so the new-password text fills both
            // password arguments.
            LDUser.updatePwdByEmail(
                binding.etEnterEmail.text.toString(),
                binding.etVerifyCode.text.toString(),
                binding.etNewPassword.text.toString(),
                binding.etNewPassword.text.toString()
            ) {
                onPasswordUpdated(it)
            }
        }

        binding.etEnterEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
                // Only emptiness is checked here. A whitespace-only email enables the button, but
                // its click handler rejects blank input.
                binding.btnGetCode.setEnabledOf(!s?.toString().isNullOrEmpty())
            }
        })
        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
            }
        })
        binding.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
            }
        })
        binding.etConfirmNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
            }
        })

        binding.ivBack.setOnClickListener {
            finish()
        }
        // Tapping a row's layout focuses its field and asks for the soft keyboard with
        // SHOW_IMPLICIT. The keyboard is skipped if no InputMethodManager was found.
        binding.layoutVerifyCode.setOnClickListener {
            binding.etVerifyCode.requestFocus()
            getInputMethodManager()?.showSoftInput(binding.etVerifyCode, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.layoutNewPassword.setOnClickListener {
            binding.etNewPassword.requestFocus()
            getInputMethodManager()?.showSoftInput(binding.etNewPassword, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.layoutConfirmNewPassword.setOnClickListener {
            binding.etConfirmNewPassword.requestFocus()
            getInputMethodManager()?.showSoftInput(binding.etConfirmNewPassword, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * On success the code field gets focus and the button's countdown starts. A failure gives no
     * feedback on this screen.
     */
    private fun onCodeSent(exception: LDException?) {
        if (exception == null) {
            binding.etVerifyCode.requestFocus()
            binding.btnGetCode.start()
        }
    }

    private fun onPasswordUpdated(exception: LDException?) {
        if (exception == null) {
            // Only EMAIL and USERNAME logins get this path. For other login types the update
            // succeeds without a toast and the screen stays open.
            if (UserSession.loginType == "EMAIL" || UserSession.loginType == "USERNAME") {
                ToastUtils2.showToast(ResourceUtils.getStringRes(R.string.account_email_modify_password_success))
                // The session is logged out first, then any EXIT_LOGIN subscribers are notified,
                // and then the screen closes.
                UserSession.logout()
                LiveEventBus.get<Any>("EXIT_LOGIN").post(Object())
                finish()
            }
        } else if (exception.code == 10014) {
            ToastUtils2.showToast(getString(R.string.account_email_verify_code_error))
        } else {
            ToastUtils2.showToast(exception.message)
        }
    }

    override fun onDestroy() {
        // Stops the get-code countdown before the activity is torn down, so it does not keep
        // running after the screen closes.
        binding.btnGetCode.stop()
        super.onDestroy()
    }

    private fun updateSubmitButtonState() {
        // Only non-blankness is checked here. Password match and the 6–20 length limit are checked
        // when submit is clicked.
        val btnState =
            !binding.etEnterEmail.text.isNullOrBlank() &&
                    !binding.etVerifyCode.text.isNullOrBlank() &&
                    !binding.etConfirmNewPassword.text.isNullOrBlank() &&
                    !binding.etNewPassword.text.isNullOrBlank()
        binding.btnSubmit.isEnabled = btnState
    }

    /**
     * isConfirm picks the confirm field and its icon, otherwise the new-password pair. Changing
     * inputType switches the text between shown and masked.
     */
    private fun setPasswordVisible(isConfirm: Boolean, visible: Boolean) {
        val ivToggle = if (isConfirm) binding.ivConfirmPasswordToggle else binding.ivNewPasswordToggle
        val etInput = if (isConfirm) binding.etConfirmNewPassword else binding.etNewPassword
        if (visible) {
            ivToggle.setImageResource(R.drawable.common_ic_show_pwd)
            etInput.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            ivToggle.setImageResource(R.drawable.common_ic_hide_pwd)
            etInput.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    /**
     * Extension that sets isEnabled on the RTextView, used by the email watcher for the get-code
     * button.
     */
    private fun RTextView.setEnabledOf(enabled: Boolean) {
        isEnabled = enabled
    }
}
