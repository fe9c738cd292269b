/*
 * Drives a password-change screen with four inputs: an email, a verification code, a current
 * password and a new password. After each edit, a text watcher enables the confirm button only if
 * all four fields are non-empty. The email watcher also sets the send button, the clear icon and
 * the font weight. The send button checks the email format and asks LDUser to mail a code. The
 * confirm button checks the length of etPwd and submits all four values through
 * LDUser.updatePwdByEmail behind a loading dialog.
 */
package com.ld.login

import android.os.Bundle
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.utils.ResourceUtils
import com.ld.login.databinding.LoginActivityForgotPwdBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import com.ruffian.library.widget.RTextView

import app.view2.ToastUtils2

class ForgetPasswordActivity : ViewBindingActivity<LoginViewModel, LoginActivityForgotPwdBinding>(
    LoginActivityForgotPwdBinding::inflate
) {
    
    /**
     * Each watcher returned by doAfterTextChanged is kept so onDestroy can remove that exact
     * instance.
     */
    private var emailWatcher: TextWatcher? = null
    private var newPwdWatcher: TextWatcher? = null
    private var codeWatcher: TextWatcher? = null
    private var pwdWatcher: TextWatcher? = null
    /**
     * Both flags start false, so the first tap on an eye icon switches that field to plain text.
     */
    private var pwdVisible: Boolean = false
    private var newPwdVisible = false
    
    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            etEmail.requestFocus()
            emailWatcher = etEmail.doAfterTextChanged { text ->
                val filledText = !text.isNullOrEmpty()
                if (filledText) {
                    etEmail.typeface =
                        ResourcesCompat.getFont(this@ForgetPasswordActivity, R.font.font_sans_700)
                } else {
                    etEmail.typeface =
                        ResourcesCompat.getFont(this@ForgetPasswordActivity, R.font.font_sans_400)
                }
                // Send is enabled for any non-empty email; the format is only checked when it is
                // tapped.
                tvSend.isEnabled(!text?.toString().isNullOrEmpty())
                btnConfirm.isEnabled(checkFormFilled())
                // The clear icon hides when the field is empty and shows again once text is typed;
                // it only switches between VISIBLE and INVISIBLE, so a GONE icon stays GONE.
                ivEmailClose.setIconVisible(text.isNullOrEmpty())
            }
            newPwdWatcher = etNewPwd.doAfterTextChanged {
                btnConfirm.isEnabled(checkFormFilled())
            }
            codeWatcher = etCode.doAfterTextChanged {
                btnConfirm.isEnabled(checkFormFilled())
            }
            pwdWatcher = etPwd.doAfterTextChanged {
                btnConfirm.isEnabled(checkFormFilled())
            }
            ivBack.setOnClickListener {
                // Stops tvSend, which start() set going after a code was sent, before the screen
                // closes.
                tvSend.stop()
                finish()
            }
            ivEmailClose.setOnClickListener {
                etEmail.setText("")
            }
            ivPwdVisible.setOnClickListener {
                pwdVisible = !pwdVisible
                setPasswordVisible(false, pwdVisible)
            }
            ivNewPwdVisible.setOnClickListener {
                newPwdVisible = !newPwdVisible
                setPasswordVisible(true, newPwdVisible)
            }
            ClickUtils.applySingleDebouncing(tvSend) {
                // The regex check runs on the text with leading whitespace removed.
                if (!RegexUtils.isEmail(etEmail.text.toString().trimStart())) {
                    ToastUtils2.showText(ResourceUtils.getStringRes(R.string.email_login_input))
                } else {
                    LDUser.sendEmail(
                        SendType.UPDATE_PASSWORD,
                        etEmail.text.toString()
                    ) { e: LDException? ->
                        if (null == e) {
                            // On success, focus moves to the code field and tvSend starts; on
                            // failure, the error message is shown.
                            etCode.requestFocus()
                            tvSend.start()
                        } else {
                            ToastUtils2.showText(e.message)
                        }
                    }
                }
            }
            ClickUtils.applySingleDebouncing(btnConfirm) {
                // Only etPwd is bounded, to 6 to 20 characters inclusive: 5 or 21 characters stop
                // here, while 6 or 20 pass; etNewPwd gets no length check.
                if ((etPwd.text?.length ?: 0) < 6 || (etPwd.text?.length ?: 0) > 20) {
                    ToastUtils2.showRes(R.string.account_email_password_limit)
                    return@applySingleDebouncing
                }
                // The callback dismisses the dialog before branching, so it closes on success and
                // on error.
                showLoadingDialog()
                LDUser.updatePwdByEmail(
                    etEmail.text.toString(),
                    etCode.text.toString(),
                    etPwd.text.toString(),
                    etNewPwd.text.toString()
                ) { e: LDException? ->
                    dismissLoadingDialog()
                    if (null == e) {
                        ToastUtils2.showText(getString(R.string.account_email_modify_password_success))
                        // The screen closes only on success; after an error it stays open with the
                        // inputs kept.
                        finish()
                    } else {
                        ToastUtils2.showText(e.message)
                    }
                }
            }
        }
    }
    
    /**
     * isNewPwd picks which eye icon and field pair to update; the caret is then placed at the end
     * of the text so it stays there after the masking changes.
     */
    fun setPasswordVisible(isNewPwd: Boolean, visible: Boolean) {
        val ivPwdVisible = if (isNewPwd) binding.ivNewPwdVisible else binding.ivPwdVisible
        val etPwd = if (isNewPwd) binding.etNewPwd else binding.etPwd
        if (visible) {
            ivPwdVisible.setImageResource(R.drawable.common_ic_show_pwd)
            etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            ivPwdVisible.setImageResource(R.drawable.common_ic_hide_pwd)
            etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        etPwd.setSelection(etPwd.text.length)
    }
    
    // hide == true turns a visible icon invisible, otherwise an invisible icon is shown again
    private fun ImageView.setIconVisible(hide: Boolean) {
        // Only changes visibility when the icon is in the opposite state.
        if (hide) {
            if (visibility == View.VISIBLE) {
                visibility = View.INVISIBLE
            }
        } else {
            if (visibility == View.INVISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }
    
    /**
     * Function form of the enabled setter, so the watchers can pass a boolean expression directly.
     */
    private fun RTextView.isEnabled(enable: Boolean) {
        isEnabled = enable
    }
    
    /**
     * A field counts as filled if it holds any character, including only spaces.
     */
    private fun checkFormFilled():Boolean{
        return !binding.etEmail.text.isNullOrEmpty() && !binding.etPwd.text.isNullOrEmpty() &&
                !binding.etCode.text.isNullOrEmpty() && !binding.etNewPwd.text.isNullOrEmpty()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // The watchers are removed after super.onDestroy, and binding is still read here.
        emailWatcher?.let {
            binding.etEmail.removeTextChangedListener(it)
        }
        newPwdWatcher?.let {
            binding.etNewPwd.removeTextChangedListener(it)
        }
        codeWatcher?.let {
            binding.etCode.removeTextChangedListener(it)
        }
        pwdWatcher?.let {
            binding.etPwd.removeTextChangedListener(it)
        }
    }
}
