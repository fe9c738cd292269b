/*
 * Bottom-sheet dialog that starts sign-in through one of several LoginMode providers and shows
 * tappable terms and privacy links. initView builds the link text and wires the click handlers.
 * Each provider click shows a loading indicator and calls loginByType with a LoginConfig that
 * passes this dialog as the LoginCallback, so the provider's result comes back to onSuccess or
 * onError. onSuccess hands the token to the view model, and initData collects loginEventFlow so
 * that a LoadingEvent hides the indicator and may close the dialog.
 */
package com.ld.login.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.dravevel.router.LRouter
import com.ld.common.R
import com.ld.common.arch.base.android.BaseBottomSheetDialogFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.launchFlowFragment
import com.ld.common.utils.ResourceUtils
import com.ld.login.databinding.DialogLoginBinding
import com.ld.login.viewmodel.LoginEvent
import com.ld.login.viewmodel.LoginViewModel
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginCallback
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import config.UrlConfig

class LoginDialog : BaseBottomSheetDialogFragment<DialogLoginBinding>(), LoginCallback {

    companion object {
        /**
         * Builds a new instance on every call and shows it through safeShow, with no arguments.
         */
        fun show(
            fragmentManager: FragmentManager
        ) {
            LoginDialog().safeShow(fragmentManager)
        }
    }
    /**
     * Obtained with viewModels(), so it is scoped to this fragment and survives configuration
     * changes only as long as the fragment does.
     */
    private val viewModel: LoginViewModel by viewModels()
    override fun getNavigationBarColor(): Int {
        return  ColorUtils.getColor(R.color.color_bg_white_2)
    }
    override fun initData() {
        viewModel.setInstallReferrer(requireActivity())
        // Only LoadingEvent is acted on; any other LoginEvent reaching this collector is ignored.
        launchFlowFragment{
            viewModel.loginEventFlow.collect{
                // Loading finished: hide the progress and close the dialog when asked to
                if (it is LoginEvent.LoadingEvent){
                    dismissLoadingDialog()
                    if (it.shouldDismiss()){
                        safeDismiss()
                    }
                }
            }
        }
    }

    override fun isDefaultStyle(): Boolean = false
    override fun initView() {
        viewModel.trackViewPage()
        // Also stored on the view model, although each click handler below builds its own
        // LoginConfig for its call.
        viewModel.loginConfig = LoginConfig(requireActivity(),this)
        // Builds the text in e: a prompt, a line break, then two clickable segments that each open
        // a web page with a title and a URL from UrlConfig.
        SpanUtils.with(binding.e)
            .append(ResourceUtils.getStringRes(R.string.login_by_agree_privacy))
            .append("\n")
            .append(ResourceUtils.getStringRes(R.string.login_by_user_protocol_span)+" ")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActivityARouterHelper.launchWebV2(getString(R.string.user_agreement_title), UrlConfig.getUserAgreementUrl())
                }
                // ClickableSpan's default drawing underlines the text and uses the link color, so
                // both are overridden here.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ColorUtils.getColor(R.color.color_text_black_2)
                }
            })

            .append(ResourceUtils.getStringRes(R.string.login_alt)+" ")
            .setForegroundColor(ColorUtils.getColor(R.color.color_text_black_5))
            .append(ResourceUtils.getStringRes(R.string.login_by_agree_privacy_protocol_span))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActivityARouterHelper.launchWebV2(getString(R.string.privacy_policy_title), UrlConfig.getPrivacyPolicyUrl())
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ColorUtils.getColor(R.color.color_text_black_2)
                }
            })
            .create()
        // The loading shown here is hidden later by onError or by a LoadingEvent from
        // loginEventFlow.
        binding.c.setOnClickListener {
            showLoadingDialog()
            viewModel.loginByType( LoginMode.GOOGLE,LoginConfig(requireActivity(),this))
            viewModel.trackViewClick("google")
        }
        binding.b.c.setOnClickListener {
            showLoadingDialog()
            viewModel.loginByType( LoginMode.FACEBOOK,LoginConfig(requireActivity(),this))
            viewModel.trackViewClick("facebook")
        }
        binding.b.d.setOnClickListener {
            showLoadingDialog()
            viewModel.loginByType( LoginMode.LINE,LoginConfig(requireActivity(), this))
            viewModel.trackViewClick("line")
        }
        // Email login shows no progress. Its screen opens from the activity, so it stays up after
        // this dialog is dismissed.
        binding.b.b.setOnClickListener {
            viewModel.trackViewClick("email")
            LRouter.build("/module_login/email_login").navigation(requireActivity())
            safeDismiss()
        }
    }

    /**
     * Only hides the loading; the dialog stays open, so another option can be chosen.
     */
    override fun onError(e: Exception) {
        dismissLoadingDialog()
    }

    /**
     * A null token is passed on as an empty string. The loading stays up until the view model
     * emits a LoadingEvent.
     */
    override fun onSuccess(type: LoginMode, result: LDLoginResult) {
        viewModel.requestLogin(type,result.token?:"")
    }
}
