/*
 * Drives an email sign-up screen: the user enters an email, requests a verification code, then
 * submits email, code and password to register. Three text watchers enable the send button while
 * the email field has text, and the confirm button only while all three fields do. The code
 * request goes through LDUser.sendEmail and reports to onSendCodeResult. Registration goes through
 * the view model, whose loginResult is observed and handled by onLoginResult.
 */
package com.ld.login

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.utils.ResourceUtils
import com.ld.login.databinding.LoginActivityCreateAccountBinding
import com.ld.login.info.LoginResult
import com.ld.login.viewmodel.LoginViewModel
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import com.ld.smile.util.LDUtil
import com.ruffian.library.widget.RTextView
import app.view2.ToastUtils2

class EmailRegisterActivity :
    ViewBindingActivity<LoginViewModel, LoginActivityCreateAccountBinding>(
        LoginActivityCreateAccountBinding::inflate
    ) {
    /**
     * Kept in a field so onDestroy can remove the same instance that was added; null until
     * initView runs.
     */
    var emailWatcher: TextWatcher? = null
    var pwdWatcher: TextWatcher? = null
    var codeWatcher: TextWatcher? = null
    /**
     * Starts false, so the first tap on the eye icon reveals the password.
     */
    var pwdVisible = false

    override fun initListener() {
        // Every posted LoginResult, failed or not, reaches onLoginResult, the only place that
        // dismisses the loading shown by the confirm button.
        viewModel.loginResult.observe(this, ::onLoginResult)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.etEmail.requestFocus()
        emailWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The email switches to the bold font as soon as it has any text, and back to the
                // regular font when cleared.
                if(s!= null && s.isNotEmpty()) {
                    binding.etEmail.typeface = ResourcesCompat.getFont(this@EmailRegisterActivity, R.font.font_sans_700)
                }else{
                    binding.etEmail.typeface = ResourcesCompat.getFont(this@EmailRegisterActivity, R.font.font_sans_400)
                }
                updateButtonEnabled(binding.tvSend, !s?.toString().isNullOrEmpty())
                // Editing any of the three fields re-runs isFormComplete, so confirm is enabled
                // only when all three are non-empty; email format and code length are not checked
                // here.
                updateButtonEnabled(binding.btnConfirm, isFormComplete())
                // Passes true when the email is empty, so an empty field hides a visible clear
                // icon and a non-empty field shows an invisible one; a GONE icon is left alone.
                updateClearIcon(binding.ivEmailClose, s.isNullOrEmpty())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        }
        binding.etEmail.addTextChangedListener(emailWatcher)
        pwdWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateButtonEnabled(binding.btnConfirm, isFormComplete())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        }
        binding.etPwd.addTextChangedListener(pwdWatcher)
        codeWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateButtonEnabled(binding.btnConfirm, isFormComplete())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        }
        binding.etCode.addTextChangedListener(codeWatcher)
        binding.ivBack.setOnClickListener {
            // Stops what tvSend.start() began after a successful code send, before the screen
            // closes.
            binding.tvSend.stop()
            finish()
        }
        binding.ivEmailClose.setOnClickListener {
            binding.etEmail.setText("")
        }
        binding.ivPwdEye.setOnClickListener {
            pwdVisible = !pwdVisible
            setPasswordVisible(pwdVisible)
        }
        // Debounced so a rapid double tap sends a single request. If the trimmed email fails
        // RegexUtils.isEmail, a toast asks for an email and nothing is sent.
        ClickUtils.applySingleDebouncing(binding.tvSend) {
            if (!RegexUtils.isEmail(binding.etEmail.text.toString().trim())) {
                ToastUtils2.show(ResourceUtils.getStringRes(R.string.email_login_input))
                return@applySingleDebouncing
            }
            LDUser.sendEmail(SendType.REGISTER, binding.etEmail.text.toString()) {
               onSendCodeResult(it)
            }
        }
        ClickUtils.applySingleDebouncing(binding.btnConfirm) {
          //注册
            showLoading()
            // The result of this call arrives later through loginResult.
            viewModel.loginRegisterByEmailCode(binding.etEmail.text.toString(), binding.etCode.text.toString(),binding.etPwd.text.toString())
        }
    }

    /**
     * On success, focus moves to the code field and tvSend.start() runs. On failure, the exception
     * is shown in two toasts.
     */
    private fun onSendCodeResult(exception: LDException?) {
        if (exception == null) {
            binding.etCode.requestFocus()
            binding.tvSend.start()
        } else {
            LDUtil.toast(exception.toString())
            ToastUtils2.show(exception.message)
        }
    }


    private fun onLoginResult(result: LoginResult) {
        dismissLoadingDialog()
        val uid = result.user?.uid
        val token = result.user?.token
        // Without both a uid and a token, the screen stays open so the user can retry; the loading
        // dialog has already been dismissed.
        if (uid.isNullOrBlank() || token.isNullOrBlank()) {
            return
        }
        // When the activity list holds exactly three activities, the main screen is launched with
        // clearTask. In every successful case, RESULT_OK is then set and this screen finishes.
        if (ActivityUtils.getActivityList().size==3) {
            ActivityARouterHelper.launcherMain(clearTask = true)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Each watcher is removed only if initView created it.
        emailWatcher?.let { binding.etEmail.removeTextChangedListener(it) }
        pwdWatcher?.let { binding.etPwd.removeTextChangedListener(it) }
        codeWatcher?.let { binding.etCode.removeTextChangedListener(it) }
    }

    private fun isFormComplete(): Boolean {
        // Only emptiness is tested, so whitespace-only text counts as filled.
        return !binding.etEmail.text.isNullOrEmpty() && !binding.etCode.text.isNullOrEmpty() && !binding.etPwd.text.isNullOrEmpty()
    }

    private fun setPasswordVisible(visible: Boolean) {
        if (visible) {
            binding.ivPwdEye.setImageResource(R.drawable.common_ic_show_pwd)
            binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.ivPwdEye.setImageResource(R.drawable.common_ic_hide_pwd)
            binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        binding.etPwd.setSelection(binding.etPwd.text.length)
    }

    private fun updateClearIcon(iconView: android.widget.ImageView, hasText: Boolean) {
        if (hasText) {
            if (iconView.visibility == View.VISIBLE) {
                iconView.visibility = View.INVISIBLE
            }
        } else {
            if (iconView.visibility == View.INVISIBLE) {
                iconView.visibility = View.VISIBLE
            }
        }
    }

    private fun updateButtonEnabled(button: RTextView, enabled: Boolean) {
        button.isEnabled = enabled
    }
}
