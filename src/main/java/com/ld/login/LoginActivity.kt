/*
 * Runs the login screen: Google and Facebook buttons start an SDK login, an email entry opens a
 * separate screen, and a text line links to the user agreement and privacy policy. Each social
 * click stores the chosen mode in the view model, shows a loading dialog and calls the view
 * model's login method. This activity implements LoginCallback, so results arrive in onSuccess,
 * which forwards the token to requestLogin, or in onError, which only dismisses the dialog. The
 * loginResult observer then closes the dialog and, when both token and uid are present, finishes
 * the screen.
 */
package com.ld.login

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import androidx.activity.result.contract.ActivityResultContracts
import com.ld.common.utils.DataReporter
import com.ld.common.utils.ResourceUtils
import com.ld.login.databinding.LoginActivityLoginBinding
import com.ld.login.info.LoginModelEnum
import com.ld.login.viewmodel.LoginViewModel
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginCallback
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import config.UrlConfig

class LoginActivity : ViewBindingActivity<LoginViewModel, LoginActivityLoginBinding>(
    LoginActivityLoginBinding::inflate
), LoginCallback {

    /**
     * Assigned in initListener because registerForActivityResult must run before the activity
     * reaches STARTED, not later inside a click handler.
     */
    private lateinit var activityResult: ActivityResultLauncher<Intent>

    override fun initListener() {
        binding.googleLoginButton.setOnClickListener {
            viewModel.loginModelEnum = LoginModelEnum.Google
            showLoadingDialog()
            viewModel.loginGoogle()
            viewModel.trackViewClick("google")
        }

        // The callback ignores the result code, so any return from the email screen, cancelled or
        // not, also closes this screen.
        activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finish() }
        binding.layoutLoginType.c.setOnClickListener {
            viewModel.loginModelEnum = LoginModelEnum.Facebook
            showLoadingDialog()
            viewModel.loginFacebook()
            viewModel.trackViewClick("facebook")
        }

        binding.layoutLoginType.b.setOnClickListener {
            viewModel.loginModelEnum = LoginModelEnum.Email
            ActivityARouterHelper.launcherEmailLogin(this, activityResult)
            viewModel.trackViewClick("email")
        }

        viewModel.loginResult.observe(this) {
            dismissLoadingDialog()
            // A result missing either token or uid keeps the screen open with the dialog already
            // dismissed, so the user can try again.
            if (it.user?.token.isNullOrBlank() || it.user?.uid.isNullOrBlank()) {
                return@observe
            }
            // The uid is non-blank by this point, so the empty fallback is never used.
            DataReporter.reportFirstLaunch(it.user?.uid ?: "")
            // When this is the only activity left, main is launched first so that finishing does
            // not leave the app with no screen.
            if (ActivityUtils.getActivityList().size == 1) {
                ActivityARouterHelper.launcherMain()
            }
            finish()
        }
    }

    override fun initData() {
        viewModel.setInstallReferrer(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.trackViewPage()
        viewModel.loginConfig = LoginConfig(
                this, this
            )
        initExtra()

        // SpanUtils applies setClickSpan and setForegroundColor to the piece appended just before
        // them, so the protocol text and the privacy text each get their own link, and only the
        // separator turns black_5.
        SpanUtils.with(binding.loginByAgreeText)
            .append(ResourceUtils.getStringRes(R.string.login_by_agree_privacy))
            .append(ResourceUtils.getStringRes(R.string.login_by_user_protocol_span))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    val url = UrlConfig.getUserAgreementUrl()
                    ActivityARouterHelper.launchWebV2(
                        getString(R.string.user_agreement_title),
                        url
                    )
                }

                // Removes the default link underline and sets the link color to black_2.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ColorUtils.getColor(R.color.color_text_black_2)
                }
            })
            .append(ResourceUtils.getStringRes(R.string.login_alt))
            .setForegroundColor(ColorUtils.getColor(R.color.color_text_black_5))
            .append(ResourceUtils.getStringRes(R.string.login_by_agree_privacy_protocol_span))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    val url = UrlConfig.getPrivacyPolicyUrl()
                    ActivityARouterHelper.launchWebV2(
                        getString(R.string.privacy_policy_title),
                        url
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ColorUtils.getColor(R.color.color_text_black_2)
                }

            })
            .create()

        binding.imgClose.setOnClickListener {
            finish()
        }


    }

    fun initExtra() {


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 returning RESULT_OK closes the screen; any other result leaves it
        // open.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onError(e: Exception) {
        dismissLoadingDialog()
    }

    override fun onSuccess(loginMode: LoginMode, data: LDLoginResult) {
        // A null token is passed on as an empty string.
        viewModel.requestLogin(loginMode, data.token ?: "")
    }

    /**
     * Reuses the login calls with true, picked by the mode the last button click stored; for Email
     * or no mode, it only dismisses the dialog just shown.
     */
    fun logout() {
        showLoadingDialog()
        when (viewModel.loginModelEnum) {
            LoginModelEnum.Google -> viewModel.loginGoogle(true)
            LoginModelEnum.Facebook -> viewModel.loginFacebook(true)
            else -> dismissLoadingDialog()
        }
    }


    /**
     * 判断是否为 【小屏/异形屏】
     * @return Boolean    高宽比 > 1.85
     */
    private fun  isTallScreen(): Boolean {
        val dm = resources.displayMetrics
        // Float division; for example, 2340 / 1080 ≈ 2.17 gives true, while 1920 / 1080 ≈ 1.78
        // gives false.
        return dm.heightPixels.toFloat() / dm.widthPixels > 1.85f
    }

}
