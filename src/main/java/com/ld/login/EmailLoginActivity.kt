/*
 * Handles sign-in with email and password. Two text watchers keep button b enabled only while both
 * c and d hold text, and also switch the font weight of c. Tapping b shows a loading dialog and
 * sends the text of c and d to viewModel.emailLogin. The loginResult LiveData then dismisses the
 * dialog and, once the user has both a token and a uid, finishes with RESULT_OK. The activity is
 * also the LoginCallback handed to LoginConfig, so onSuccess forwards its token to
 * viewModel.requestLogin.
 */
package com.ld.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import androidx.activity.result.contract.ActivityResultContracts
import com.ld.login.databinding.LoginActivityLoginEmailBinding
import com.ld.login.info.LoginModelEnum
import com.ld.login.viewmodel.LoginViewModel
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginCallback
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ruffian.library.widget.RTextView

class EmailLoginActivity : ViewBindingActivity<LoginViewModel, LoginActivityLoginEmailBinding>(LoginActivityLoginEmailBinding::inflate),
        LoginCallback {
    /**
     * False means masked; each click on f flips it and passes the new value to setPasswordVisible.
     */
    private var passwordVisible = false
    private var passwordWatcher: TextWatcher? = null
    private var emailWatcher: TextWatcher? = null
    /**
     * Assigned in initView; the k click listener reads it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityResult:ActivityResultLauncher<Intent>

    override fun initData() {
        // This activity implements LoginCallback, so results from this config come back through
        // onSuccess and onError below.
        viewModel.loginConfig = LoginConfig(this, this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.e.setOnClickListener {
            // Emptying c fires emailWatcher, which disables b, switches c back to the 400 font and
            // hides e.
            binding.c.setText("")
        }
        binding.f.setOnClickListener {
            passwordVisible = !passwordVisible
            setPasswordVisible(passwordVisible)
        }
        // When the register flow returns RESULT_OK, this screen also finishes with RESULT_OK.
        activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }
        binding.k.setOnClickListener {
            ActivityARouterHelper.launcherEmailRegister(this, activityResult)
        }
        binding.g.setOnClickListener {
            finish()
        }
        passwordWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit of d, so b follows the latest state of both fields.
                setConfirmButtonEnabled(binding.b, isFormFilled())
            }
        }.also {
            binding.d.addTextChangedListener(it)
        }
        emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null or empty field uses weight 400, and any text at all uses weight 700.
                if (s != null && s.isNotEmpty()) {
                    binding.c.typeface = ResourcesCompat.getFont(this@EmailLoginActivity, com.ld.common.R.font.font_sans_700)
                } else {
                    binding.c.typeface = ResourcesCompat.getFont(this@EmailLoginActivity, com.ld.common.R.font.font_sans_400)
                }
                setConfirmButtonEnabled(binding.b, isFormFilled())
                // Passing true when c is empty makes e INVISIBLE, so it keeps its layout space.
                setClearIconVisible(binding.e, s == null || s.isEmpty())
            }
        }.also {
            binding.c.addTextChangedListener(it)
        }

        binding.b.setOnClickListener {
            viewModel.loginModelEnum = LoginModelEnum.Email
            doLogin()
        }
        viewModel.loginResult.observe(this) {
            dismissLoadingDialog()
            val user = it.user
            // A null user makes both checks see null, which counts as blank, so the screen stays
            // open with only the dialog dismissed.
            if (!user?.token.isNullOrBlank() && !user?.uid.isNullOrBlank()){
                // With exactly two activities open, the main screen is started with clearTask; any
                // other count only returns RESULT_OK to the caller.
                if (ActivityUtils.getActivityList().size == 2) {
                    ActivityARouterHelper.launcherMain(clearTask = true)
                }
                setResult(RESULT_OK)
                finish()
            }

        }
        binding.l.setOnClickListener {
            ActivityARouterHelper.launcherForgetPassword()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The watchers are kept in fields so that these exact instances can be detached here.
        passwordWatcher?.let {
            binding.d.removeTextChangedListener(it)
        }
        emailWatcher?.let {
            binding.c.removeTextChangedListener(it)
        }
    }

    private fun isFormFilled(): Boolean {
        // True only when both fields are non-empty; a single space counts as filled.
        return !(binding.d.text.isNullOrEmpty() || binding.c.text.isNullOrEmpty())
    }

    private fun setPasswordVisible(visible: Boolean) {
        if (visible) {
            binding.f.setImageResource(com.ld.common.R.drawable.common_ic_show_pwd)
            binding.d.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.f.setImageResource(com.ld.common.R.drawable.common_ic_hide_pwd)
            binding.d.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the caret after the last character once the masking changes, e.g. at 8 for an
        // 8-character password.
        binding.d.setSelection(binding.d.text.length)
    }

    /**
     * A true value hides the view and a false value shows it; each branch only switches between
     * VISIBLE and INVISIBLE and leaves GONE unchanged.
     */
    private fun setClearIconVisible(view: ImageView, visible: Boolean) {
        if (visible) {
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.INVISIBLE
            }
        } else {
            if (view.visibility == View.INVISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
    }

    private fun setConfirmButtonEnabled(view: RTextView, enabled: Boolean) {
        view.isEnabled = enabled
    }

    private fun doLogin(isPop: Boolean = false) {
        showLoadingDialog()
        // The text is sent exactly as typed, so leading or trailing spaces reach emailLogin.
        viewModel?.emailLogin(binding.c.text.toString(), binding.d.text.toString())
    }

    override fun onError(e: java.lang.Exception) {
        // Closes the dialog opened before the login started; nothing else is shown here.
        dismissLoadingDialog()

    }

    override fun onSuccess(mode: LoginMode, result: LDLoginResult) {
        // A missing token is sent as an empty string rather than null.
        viewModel.requestLogin(mode, result?.token ?: "")
    }

    private fun loginWithSelectedMode() {
        showLoadingDialog()

        when (viewModel.loginModelEnum) {
            LoginModelEnum.Google -> {
                viewModel.loginGoogle(true)
            }

            LoginModelEnum.Facebook -> {
                viewModel.loginFacebook(true)
            }

            LoginModelEnum.Email -> {
                doLogin(true)
            }
            LoginModelEnum.Line -> {
                viewModel.loginLine(true)
            }

            else -> {
            }
        }
    }
}
