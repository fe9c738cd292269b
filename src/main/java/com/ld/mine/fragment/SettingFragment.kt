/*
 * The settings screen: it binds the settings rows to navigation, preference and account actions,
 * and reports each tap through viewModel.reportClickSite. initView fills in the current values
 * from SPUtils, AppSettings and UserSession, and reveals the account-only rows when a user is
 * logged in. initViewObservable registers the remaining handlers and collects viewModel.eventFlow
 * into handleUiState. Account cancellation, the update check and avatar upload all start in the
 * view model, and their results come back as MineEvent values.
 */
package com.ld.mine.fragment

import android.os.Bundle
import android.webkit.WebView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.UserState
import com.ld.common.ext.debouncingClick
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.safeChildFragmentManager
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.ContentKeyProvider
import com.ld.common.utils.FileUtils
import com.ld.common.utils.PictureSelectorUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.mine.R
import com.ld.mine.activity.FeedbackActivity
import com.ld.mine.databinding.FragmentSettingBinding
import com.ld.mine.dialog.AccountCloseDialog
import com.ld.mine.dialog.AccountCloseTipsDialog
import com.ld.mine.viewmodel.MineEvent
import com.ld.mine.viewmodel.MineViewModel
import constants.CacheKeys
import session.UserSession
import settings.AppSettings
import app.view2.ToastUtils2
import java.io.File
import me.kang.engine.show

/**
 * description: 设置
 */
class SettingFragment :
    ViewBindingFragment<MineViewModel, FragmentSettingBinding>(
        FragmentSettingBinding::inflate
    ) {

    override fun initViewObservable() {

        binding.titleBar.backButton.setOnClickListener {
            requireActivity().finish()
        }

        // 清除缓存
        binding.llClearCache.setOnClickListener {
            // App files are cleared first; clearWebViewCache then empties the WebView resource
            // cache separately, and the success toast follows both.
            FileUtils.clearAppCache(requireContext())

            // WebView 缓存
            clearWebViewCache()
            ToastUtils2.show(getString(com.ld.common.R.string.common_succeed))
            viewModel.reportClickSite("clear_cache")
        }

        // The click is reported while the session is still active; UserSession.logout then clears
        // it.
        binding.tvLogout.setOnClickListener {
            viewModel.reportClickSite("logout")
            UserSession.logout()
            // Other listeners on "EXIT_LOGIN" get to react before the login screen opens and this
            // activity finishes.
            LiveEventBus.get<Any>("EXIT_LOGIN").post(Any())
            ActivityARouterHelper.launcherLogin()
            requireActivity().finish()
        }

        // 关于我们
        binding.llAbout.setOnClickListener {
            ActivityARouterHelper.launcherAbout()
            viewModel.reportClickSite("about")
        }

        // 键盘操作
        binding.cbRealKeyboard.debouncingClick {
            val isOpen = binding.cbRealKeyboard.isChecked
            // Stores the checkbox state as it is after the click; initView reads it back with a
            // default of true, so the option stays on until the user unchecks it.
            SPUtils.getInstance().put(CacheKeys.KEY_REAL_KEYBOARD, isOpen)
            viewModel.reportClickSite("physical_keyboard")
        }

        binding.llCancelAccount.setOnClickListener {
            // The deletion request goes out only when the tips dialog is dismissed; its outcome
            // returns later as CancelAccountResult in handleUiState.
            AccountCloseTipsDialog().apply {
                setDismissCallback {
                    deleteAccount()
                }
            }.show(childFragmentManager)
            viewModel.reportClickSite("delete_account")
        }


        binding.llAutoFillAccount.setOnClickListener {
            ActivityARouterHelper.launcherGameAccount()
            viewModel.reportClickSite("auto_fill_account")
        }

        binding.llPasswordManagement.setOnClickListener {
            ActivityARouterHelper.launcherPwdManager()
            viewModel.reportClickSite("password_management")
        }

        binding.llScreenLock.setOnClickListener {
            // Only values 1 and 2 go straight to the screen-lock page; any other value, such as 0,
            // first shows the prompt to set a password.
            if (UserState.hasTradePwd != 1 && UserState.hasTradePwd != 2) {
                CommonDialog2.show(
                    childFragmentManager,
                    getString(com.ld.common.R.string.common_tips),
                    getString(com.ld.common.R.string.phone_input_secure_password_hint),
                    getString(com.ld.common.R.string.operation_set),
                    getString(com.ld.common.R.string.common_cancel),
                    positiveCallback = {
                        val email = UserSession.getEmail()
                        if (email.isNullOrEmpty()) {
                            ActivityARouterHelper.launcherModifyEmail()
                        } else {
                            ActivityARouterHelper.launcherChangePwd(1)
                        }
                    }
                )
            } else {
                ActivityARouterHelper.phoneScreenLock(UserState.lockScreen)
            }
            viewModel.reportClickSite("screen_lock")
        }

        // Each event from the view model's flow is handled in arrival order for as long as
        // launchFlowFragment keeps the collection running.
        launchFlowFragment {
            viewModel.eventFlow.collect { event ->
                handleUiState(event)
            }
        }
    }

    override fun initData() {
        // The answer arrives through eventFlow as CheckUpdateResult.
        viewModel.checkUpdate()
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.pageName = "setting"
        // The top padding equals the status bar height, so the title bar sits below the system
        // bar.
        binding.root.setPadding(0, SystemBarUtil.getStatusBarHeight(requireActivity()), 0, 0)
        binding.titleBar.titleText.text = getString(com.ld.common.R.string.common_setting)

        // A missing key reads as true, matching the default that the toggle handler overwrites.
        val isOpen = SPUtils.getInstance().getBoolean(CacheKeys.KEY_REAL_KEYBOARD, true)
        binding.cbRealKeyboard.isChecked = isOpen

        binding.llLanguage.setOnClickListener {
            ContainerActivity.start(requireActivity(), LanguageFragment::class.java.canonicalName!!)
            viewModel.reportClickSite("language_setting")
        }
        binding.llNickname.setOnClickListener {
            ContainerActivity.start(requireActivity(), NickNameFragment::class.java.canonicalName!!)
            viewModel.reportClickSite("nickname")
        }
        binding.llAvatar.setOnClickListener {
            // 图片选择器
            PictureSelectorUtils.openSingleGallery(this, object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // Only the first picked item is used; a null result, an empty list or a null
                    // path uploads nothing.
                    result?.firstOrNull()?.availablePath?.let {
                        viewModel.uploadProfile(File(it))
                    }
                }

                override fun onCancel() {}
            })

            viewModel.reportClickSite("avatar")
        }

        binding.ivAvatar.loadImageWithBuilder(UserSession.avatarUrl, placeholder = R.drawable.mine_ic_default_login)
        binding.tvNickname.text = UserSession.nickname

        binding.llAutoplay.setOnClickListener {
            ContainerActivity.start(requireContext(), AutoplaySettingFragment::class.java.canonicalName)
            viewModel.reportClickSite("autoplay_setting")
        }

        val locale = resources.configuration.locale
        val languageName = AppSettings.getInstance().getString("KEY_SEL_LANGUAGE_NAME")
        // An empty or missing stored name falls back to the name looked up from the locale's
        // language code.
        binding.tvLanguage.text = languageName.takeIf { !it.isNullOrEmpty() } ?: ContentKeyProvider.getLanguageName(locale.language)
        // Without a login these views keep whatever visibility the layout gives them.
        if (UserSession.isLoggedIn()) {
            binding.clUserInfo.show()
            binding.tvLogout.show()
            binding.llCancelAccount.show()
            binding.clLockScreenSet.show()
        }
        binding.llFeedback.setOnClickListener {
            FeedbackActivity.start(requireActivity())
            viewModel.reportClickSite("feedback")
        }
    }

    override fun onResume() {
        super.onResume()
        // The nickname is re-read on every resume, so a change made in NickNameFragment shows up
        // when the user returns.
        binding.tvNickname.text = UserSession.nickname
    }

    private fun deleteAccount() {
        viewModel.cancelAccount()
    }

    private suspend fun handleUiState(event: MineEvent) {
        when (event) {
            is MineEvent.CancelAccountResult -> {
                val status = event.success
                // Logout and finishing happen only when status is true; if
                // safeChildFragmentManager is null, the method returns without showing the dialog.
                AccountCloseDialog.show(status, {
                    if (status) {
                        UserSession.logout()
                        LiveEventBus.get<Any>("EXIT_LOGIN").post(Any())
                        requireActivity().finish()
                    }
                }, safeChildFragmentManager ?: return)
            }
            is MineEvent.CheckUpdateResult -> {
                // A null payload ends handling, and the badge stays as it is.
                val data = event.data ?: return
                // Show the new-version badge when the server version is newer than the installed one
                if (data.version > AppUtils.getAppVersionCode()) {
                    // For example, a server version of 120 against an installed 118 shows the
                    // badge, while equal versions leave it unchanged.
                    binding.ivNewVersion.show()
                }
            }

            is MineEvent.ProfileUploaded -> {
                // Replaces the avatar with the URL returned after upload.
                binding.ivAvatar.loadImageWithBuilder(event.url)
            }
            else -> {}
        }
    }

    fun clearWebViewCache() {
        try {
            // A throwaway WebView on the application context is built only to call
            // clearCache(true), which also removes disk files and affects all WebViews in the app;
            // destroy releases it right away.
            val webView = WebView(Utils.getApp()).apply {
                clearCache(true)
                clearHistory()
                destroy()
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed, so the caller still shows its success toast.
            e.printStackTrace()
        }
    }
}
