/*
 * Lets the user set or change a password after email verification. The screen reads a "type" extra
 * to pick its title, takes the email from UserSession on each resume, and keeps the four input
 * fields in plain fields that TextWatchers refresh. The code button asks the view model to send a
 * security email and starts its countdown, and the save button stays disabled until all four
 * fields are non-empty. Submitting checks that both passwords match before calling setSecurePwd;
 * the view model's responseData callback then records the trade password, opens the success
 * screen, broadcasts an event and closes the activity.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.view2.ToastUtils2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.UserState
import com.ld.mine.databinding.ActivityChangePwdBinding
import com.ld.mine.viewmodel.ChangePwdViewModel
import session.UserSession

class ChangePwdActivity :
    ViewBindingActivity<ChangePwdViewModel, ActivityChangePwdBinding>(ActivityChangePwdBinding::inflate) {

    /**
     * Copies of the four inputs, written by the TextWatchers in initView and, for email, also by
     * onResume; updateSubmitState and onSubmitClick read only these fields, not the views.
     */
    private var email: String? = null
    private var code: String? = null
    private var pwd: String? = null
    private var confirmPwd: String? = null
    /**
     * Both start false, so the first tap on each eye icon reveals the text.
     */
    private var pwdVisible = false
    private var confirmPwdVisible = false
    /**
     * Lazy, so the system service is looked up once, on the first field tap; it stays null if the
     * service is not an InputMethodManager, and callers then skip showing the keyboard.
     */
    private val inputMethodManager by lazy { obtainInputMethodManager() }
    /**
     * Read from the "type" intent extra, and -1 when the extra is absent; that value leaves the
     * title untouched and never reaches the submit request.
     */
    private var type = -1

    private fun obtainInputMethodManager(): InputMethodManager? {
        val service = getSystemService(INPUT_METHOD_SERVICE)
        return if (service is InputMethodManager) service else null
    }

    override fun initListener() {
        // Any value posted to responseData is handled as success, and its content is ignored.
        viewModel.responseData.observe(this) { data -> onPwdSetSuccess(data) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", -1)
        // Types 1 and 3 share one title, and unmatched values keep the layout's default title.
        when (type) {
            0 -> binding.titleText.text = resources.getString(R.string.hint_change_login_pwd)
            1, 3 -> binding.titleText.text = resources.getString(R.string.hint_secure_pwd_set)
            2 -> binding.titleText.text = resources.getString(R.string.hint_change_securre_pwd)
        }

        binding.getCodeButton.setOnClickListener(::onSendCodeClick)
        binding.passwordShowImage.setOnClickListener(::onTogglePwdClick)
        binding.confirmPasswordShowImage.setOnClickListener(::onToggleConfirmPwdClick)
        binding.backImage.setOnClickListener(::onBackClick)
        binding.emailLayout.setOnClickListener(::onEmailEditClick)
        binding.verifyCodeLayout.setOnClickListener(::onCodeEditClick)
        binding.newPasswordLayout.setOnClickListener(::onPwdEditClick)
        binding.confirmPasswordLayout.setOnClickListener(::onConfirmPwdEditClick)
        binding.emailText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                email = s?.toString()
                updateSubmitState()
            }
        })
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                code = s?.toString()
                updateSubmitState()
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                pwd = s?.toString()
                updateSubmitState()
            }
        })
        binding.confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                confirmPwd = s?.toString()
                updateSubmitState()
            }
        })
        binding.saveButton.setOnClickListener(::onSubmitClick)
        // Focus starts on the code field because the email normally comes prefilled from the
        // session.
        binding.codeInput.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so an email added on the modify-email screen shows up on
        // return; this replaces whatever was typed into the email field.
        email = UserSession.getEmail()
        // Without an email there is nowhere to send a code, so the button is disabled and tapping
        // the email text opens the modify-email screen instead.
        if (email.isNullOrBlank()) {
            binding.getCodeButton.isEnabled = false
            binding.emailText.setOnClickListener(::onModifyEmailClick)
        } else {
            binding.emailText.setText(email)
            binding.getCodeButton.isEnabled = true
        }
    }

    override fun onDestroy() {
        // Stops the countdown on the code button before the activity is torn down.
        binding.getCodeButton.stop()
        super.onDestroy()
    }

    private fun onModifyEmailClick(view: View) {
        ActivityARouterHelper.launcherModifyEmail()
    }

    private fun updateSubmitState() {
        // Empty strings count the same as null, so clearing any one field disables saving again.
        if (email.isNullOrEmpty() || code.isNullOrEmpty() || pwd.isNullOrEmpty() || confirmPwd.isNullOrEmpty()) {
            binding.saveButton.isEnabled = false
        } else {
            binding.saveButton.isEnabled = true
        }
    }

    private fun onSendCodeClick(view: View) {
        // Does nothing while email is null; otherwise the button is disabled before the request
        // and start() begins its countdown.
        email?.let {
            binding.getCodeButton.isEnabled = false
            viewModel.sendSecurityEmail(it)
            binding.getCodeButton.start()
        }
    }

    private fun onSubmitClick(view: View) {
        // Repeats the enable check, so a click that arrives while any field is empty does nothing.
        if (email.isNullOrEmpty() || code.isNullOrEmpty() || pwd.isNullOrEmpty() || confirmPwd.isNullOrEmpty()) {
            return
        }
        // A plain string comparison: "abc1" and "abc1 " differ, so the mismatch toast shows and no
        // request is sent.
        if (pwd != confirmPwd) {
            ToastUtils2.show(resources.getString(R.string.errror_pwd_input_is_inconsistent))
            return
        }
        // Only types 1, 2 and 3 send a request; type 0 or -1 returns here without calling the view
        // model. The !! are covered by the emptiness check above.
        if (type == 1 || type == 2 || type == 3) {
            viewModel.setSecurePwd(pwd!!, code!!)
        }
    }

    private fun onPwdSetSuccess(any: Any?) {
        // Marks the user as having a trade password before other screens react to the posted
        // event.
        UserState.hasTradePwd = 1
        ActivityARouterHelper.launcherChangePwdSuccess(type)
        // Posts 0 as the payload; what the event carries is its name, not the value.
        LiveEventBus.get<Int>("EVENT_SET_SECURE_PWD_SUCCESS").post(0)
        finish()
    }

    private fun updatePwdVisibility(isConfirm: Boolean, isVisible: Boolean) {
        val toggleView = if (isConfirm) binding.confirmPasswordShowImage else binding.passwordShowImage
        val editText = if (isConfirm) binding.confirmPasswordInput else binding.passwordInput
        if (isVisible) {
            toggleView.setImageResource(R.drawable.common_ic_show_pwd)
            // VISIBLE_PASSWORD shows the typed characters, while PASSWORD masks them.
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            toggleView.setImageResource(R.drawable.common_ic_hide_pwd)
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    private fun onTogglePwdClick(view: View) {
        // Each icon keeps its own flag, so the two fields toggle independently.
        pwdVisible = !pwdVisible
        updatePwdVisibility(false, pwdVisible)
    }

    private fun onToggleConfirmPwdClick(view: View) {
        confirmPwdVisible = !confirmPwdVisible
        updatePwdVisibility(true, confirmPwdVisible)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onEmailEditClick(view: View) {
        // Tapping the surrounding layout focuses its field and asks for the keyboard, so the whole
        // row acts as the touch target.
        binding.emailText.requestFocus()
        inputMethodManager?.showSoftInput(binding.emailText, 1)
    }

    private fun onCodeEditClick(view: View) {
        binding.codeInput.requestFocus()
        inputMethodManager?.showSoftInput(binding.codeInput, 1)
    }

    private fun onPwdEditClick(view: View) {
        binding.passwordInput.requestFocus()
        inputMethodManager?.showSoftInput(binding.passwordInput, 1)
    }

    private fun onConfirmPwdEditClick(view: View) {
        binding.confirmPasswordInput.requestFocus()
        inputMethodManager?.showSoftInput(binding.confirmPasswordInput, 1)
    }
}
