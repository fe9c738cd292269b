/*
 * Shows a full-screen-width account dialog anchored to the bottom, whose contents depend on the
 * user's login state and on VIP info from the caller. The companion show function stores the
 * VipInfo and a shared ToolsViewModel on the new instance before showing it. initDialogViews wires
 * the click handlers. Most handlers check LoginHelper's token, report a click through the view
 * model, then dismiss. Updates come back two ways: ViewStateCollector handles each ToolsUiState
 * from the view model's stateFlow, and the session's login LiveData calls refreshUserInfo to
 * redraw visibility, avatar and name.
 */
package com.ld.tool.dialog

import service.LoginHelper
import service.ServiceLocator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import constants.CacheKeys
import config.UrlConfig
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.UserState
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.middle.bean.VipInfo
import com.ld.common.utils.AppNavigator
import com.ld.common.utils.ClipboardHelper
import com.ld.common.utils.PictureSelectorUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.tool.R
import com.ld.tool.databinding.DialogAccountBinding
import com.ld.tool.viewmodel.ToolsUiState
import com.ld.tool.viewmodel.ToolsViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import io.rong.imkit.IMManager
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import session.UserSession
import app.view2.ToastUtils2

/**
 * 账号信息弹窗
 */
class AccountDialogFragment : BaseDialogFragment(true) {
    /**
     * Inflated in onCreateView. Every access uses a safe call, so code that runs before inflation
     * does nothing.
     */
    private var binding: DialogAccountBinding? = null
    /**
     * Supplied by show, not created here. When it is null, reporting, avatar upload, name updates
     * and state collection are all skipped through safe calls.
     */
    private var viewModel: ToolsViewModel? = null
    /**
     * Starts as the value passed to show and is replaced by each VipInfoState. refreshUserInfo
     * passes it to u again on every login change.
     */
    private var vipInfo: VipInfo? = null

    companion object {
        /**
         * @param fragmentManager 管理器
         */
        fun show(fragmentManager: FragmentManager,vipInfo:VipInfo?,toolsViewModel: ToolsViewModel?): AccountDialogFragment {
            // The fields are assigned inside apply before show is called, so they are already set
            // when the dialog's views are set up.
            return AccountDialogFragment().apply {
                this.vipInfo = vipInfo
                this.viewModel=toolsViewModel
                show(fragmentManager)
            }
        }
    }


    /**
     * 关闭弹窗
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * 复制ID
     */
    private fun onCopyIdClick(view: View) {
        // Copies the session user ID whether or not the user is logged in, then reports the
        // "button_copy_id" click.
        ClipboardHelper.copyToClipboard(context, UserSession.userId)
        viewModel?.reportClick("button_copy_id")
    }

    /**
     * 联系客服
     */
    private fun onCustomerSupportClick(view: View) {
        // 登录验证
        val loginHelper =
            ServiceLocator.get(LoginHelper::class.java)
        // A null or blank token counts as logged out. login() is started, the dialog stays open
        // and no click is reported. The same check is repeated in several click lambdas below.
        if (loginHelper.token.isNullOrBlank()) {
            loginHelper.login()
            return
        }
        AppNavigator.openUrl(requireContext(), CacheKeys.customerSupportUrl)
        viewModel?.reportClick("customer_support")
        dismissAllowingStateLoss()
    }

    /**
     * 设置
     */
    private fun onSettingsClick(view: View) {
        ActivityARouterHelper.launcherSettingFragment(requireActivity())
        viewModel?.reportClick("settings")
        dismissAllowingStateLoss()
    }

    /**
     * 意见反馈
     */
    private fun onFeedbackClick(view: View) {
        ActivityARouterHelper.launcherFeedbackActivity()
        viewModel?.reportSiteClick("feedback")
        dismissAllowingStateLoss()
    }

    /**
     * 观察初始化
     */
    private fun initViewObservable() {
        // Collection runs in the coroutine started by launchFlowFragment. If viewModel is null the
        // safe call collects nothing.
        launchFlowFragment {
            viewModel?.stateFlow?.collect(ViewStateCollector(this@AccountDialogFragment))
        }
        // 观察登录状态变化
        UserSession.loginLiveData.observe(this) {
            refreshUserInfo()
        }
    }

    override fun getWindowWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogAccountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Removes the soft-input listener from the activity window before the base class tears the
        // view down.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 底部外边距取导航栏高度，且不小于30dp
        var navigationBarHeight = SystemBarUtil.getNavigationBarHeight(requireActivity())
        // The bottom margin has a floor of 30dp. For example, at 3x density 30dp is 90px: a 20px
        // bar gives a 90px margin, while a 130px bar keeps 130px.
        if (navigationBarHeight < dpToPxInt(30)) navigationBarHeight = dpToPxInt(30)
        // The safe cast leaves the margin unchanged when the root's layout params are missing or
        // are not MarginLayoutParams.
        val layoutParams = binding?.root?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.bottomMargin = navigationBarHeight
    }

    /**
     * 初始化视图与点击事件
     */
    override fun initDialogViews(view: View?) {
        // State observation is set up before the first refreshUserInfo call.
        initViewObservable()
        // 初始化用户信息显示
        refreshUserInfo()
        // 点击外层区域关闭弹窗
        binding?.e?.let { frameLayout ->
            ClickUtils.applySingleDebouncing(frameLayout) { dismissAllowingStateLoss() }
        }
        binding?.h?.setOnClickListener { onCloseClick(it) }
        binding?.b?.setOnClickListener { onCopyIdClick(it) }
        // refreshUserInfo shows s only when the user is logged out, so this listener's role is to
        // start login.
        binding?.s?.let {
            // 添加登录验证的点击监听器
            ClickUtils.applySingleDebouncing(it, LoginRequiredClickListener())
        }
        binding?.m?.setOnClickListener { onCustomerSupportClick(it) }
        binding?.p?.setOnClickListener { onSettingsClick(it) }
        binding?.n?.setOnClickListener { onFeedbackClick(it) }
        // 初始化头像点击事件
        binding?.g?.let { imageView ->
            ClickUtils.applySingleDebouncing(imageView) { v ->
                // 登录验证
                val loginHelper =
                    ServiceLocator.get(LoginHelper::class.java)
                if (loginHelper.token.isNullOrBlank()) {
                    loginHelper.login()
                    return@applySingleDebouncing
                }
                // Opens a single-image gallery picker. Only the first result's availablePath is
                // uploaded. An empty result, a null path or a cancel leaves the avatar unchanged.
                PictureSelectorUtils.openSingleGallery(this,object :
                    OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        val localMedia = result?.firstOrNull()
                        val path = localMedia?.availablePath
                        if (path != null) {
                            viewModel?.uploadProfile(File(path))
                        }
                    }

                    override fun onCancel() {

                    }
                })
            }
        }
        // 初始化数据同步点击事件
        binding?.l?.let { commonMoreItemView ->
            ClickUtils.applySingleDebouncing(commonMoreItemView) { v ->
                // 登录验证
                val loginHelper =
                    ServiceLocator.get(LoginHelper::class.java)
                if (loginHelper.token.isNullOrBlank()) {
                    loginHelper.login()
                    return@applySingleDebouncing
                }
                // Opens the wallet transfer URL through launchWebV2 and reports a page click with
                // both keys shown before dismissing.
                ActivityARouterHelper.launchWebV2(null,UrlConfig.getWalletTransferUrl(),false,false)
                viewModel?.reportPageClick("dalmeren_sync","wallet_transfer")
                dismissAllowingStateLoss()
            }
        }



        //初始化vip专属客服
        binding?.q?.let { commonMoreItemView ->
            ClickUtils.applySingleDebouncing(commonMoreItemView) { v ->
                // 登录验证
                val loginHelper =
                    ServiceLocator.get(LoginHelper::class.java)
                if (loginHelper.token.isNullOrBlank()) {
                    loginHelper.login()
                    return@applySingleDebouncing
                }
                // Enters the VIP customer service group through IMManager, reports the
                // "vip_support" click, then dismisses.
                IMManager.enterVipCustomerServiceGroup(requireContext())
                viewModel?.reportClickSite("vip_support")
                dismissAllowingStateLoss()
            }
        }

        binding?.j?.let{

            ClickUtils.applySingleDebouncing(it){
                val fragmentManager = this@AccountDialogFragment.requireActivity().supportFragmentManager
                // Pre-fills the edit dialog with the current nickname. The confirmed name is sent
                // as the second argument of updateUserBasicInfo, with null as the first. A later
                // BasicInfoUpdatedState refreshes t and shows a toast.
                EditNameDialogFragment.show6(fragmentManager,UserSession.nickname){name->
                    viewModel?.updateUserBasicInfo(null,name)
                }
            }

        }
        binding?.u?.let {
            ClickUtils.applySingleDebouncing(it) {
                // 登录验证
                val loginHelper =
                    ServiceLocator.get(LoginHelper::class.java)
                if (loginHelper.token.isNullOrBlank()) {
                    loginHelper.login()
                    return@applySingleDebouncing
                }
                // Posts the value 2 under the event key shown, for any observer of that key, then
                // dismisses.
                LiveEventBus.get<Int>("EVENT_CHANGE_BOTTOM_NAVIGATION_SELECT").post(2)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 登录验证点击监听器
     * 检查用户登录状态，未登录时弹出登录窗口
     */
    private class LoginRequiredClickListener : View.OnClickListener {
        /**
         * Calls login() only when the token is null or blank. With a valid token the click does
         * nothing more.
         */
        override fun onClick(v: View?) {
            val loginHelper = ServiceLocator.get(LoginHelper::class.java)
            if (loginHelper.token.isNullOrBlank()) {
                loginHelper.login()
            }
        }
    }

    /**
     * 刷新用户信息显示
     */
    private fun refreshUserInfo() {
        // k, j, r, i and l are visible only when logged in, and s only when logged out. isLoggedIn
        // is checked separately for each view.
        binding?.apply {
            u.setData(vipInfo)
            // 根据登录状态显示/隐藏相关控件
            k.visibility = if (UserSession.isLoggedIn()) View.VISIBLE else View.GONE
            j.visibility = if (UserSession.isLoggedIn()) View.VISIBLE else View.GONE
            r.visibility = if (UserSession.isLoggedIn()) View.VISIBLE else View.GONE
            i.visibility = if (UserSession.isLoggedIn()) View.VISIBLE else View.GONE
            s.visibility = if (!UserSession.isLoggedIn()) View.VISIBLE else View.GONE
            l.visibility=if (UserSession.isLoggedIn()) View.VISIBLE else View.GONE
            // When logged in, the avatar uses the default-login drawable as both placeholder and
            // error fallback. r shows "ID: " followed by the user ID, so user 123 reads "ID: 123".
            if (UserSession.isLoggedIn()) {
                // 已登录状态显示真实用户信息
                g.loadImageWithBuilder(
                    UserSession.avatarUrl, placeholder = R.drawable.mine_ic_default_login, error = R.drawable.mine_ic_default_login
                )
                t.text = UserSession.nickname
                // Also stores the displayed nickname in CacheKeys.cachedNickname, so other readers
                // of that key see the same value.
                CacheKeys.cachedNickname = UserSession.nickname
                r.text = "ID: ${UserSession.userId}"
            } else {
                // 未登录状态显示默认信息
                t.text = getString(com.ld.common.R.string.mine_not_logged_in)
                g.loadImageWithBuilder(
                    R.drawable.mine_ic_default_no_login
                )
            }
        }
    }

    /**
     * 状态收集器，处理ViewModel状态变化
     */
    private class ViewStateCollector(
        private val fragment: AccountDialogFragment
    ) : FlowCollector<ToolsUiState> {
        /**
         * Each emission is handed to handleState on the collecting coroutine. State types not
         * listed in the when are ignored.
         */
        override suspend fun emit(value: ToolsUiState) {
            handleState(value)
        }

        private fun handleState(state: ToolsUiState) {
            when (state) {
                is ToolsUiState.UserSettingState -> {
                    // A missing settingInfo or a null field is stored as 0 in both UserState
                    // flags.
                    UserState.lockScreen = state.settingInfo?.lockScreen ?: 0
                    UserState.hasTradePwd = state.settingInfo?.hasTradePwd ?: 0
                }
                is ToolsUiState.VipInfoState ->{
                    // The new VIP info is stored on the fragment, so later refreshUserInfo calls
                    // pass this value to u rather than the one from show.
                    fragment.vipInfo = state.vipInfo
                    fragment.binding?.u?.setData(fragment.vipInfo)
                }
                is ToolsUiState.AvatarState->{
                    // Loads the URL from the state with the same placeholder and error drawable
                    // used for logged-in users.
                    fragment.binding?.g?.loadImageWithBuilder(state.avatarUrl, placeholder = R.drawable.mine_ic_default_login, error = R.drawable.mine_ic_default_login)
                }
                is ToolsUiState.BasicInfoUpdatedState ->{
                    // Shows UserSession.nickname rather than a value from the state, then toasts
                    // the success message.
                    fragment.binding?.t?.text = UserSession.nickname
                    ToastUtils2.show(fragment.getString(com.ld.common.R.string.my_username_change_successfully))
                }
            }
        }
    }

}
