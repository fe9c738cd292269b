package com.ld.tool

import service.LoginHelper
import service.ServiceLocator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import config.UrlConfig
import com.dravevel.router.LRouter
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.common.ext.toRedTips
import com.ld.common.manager.RedDotManager
import com.ld.common.manager.vip.VipManager
import com.ld.common.utils.LogUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.tool.databinding.ToolFragmentMainBinding
import com.ld.tool.viewmodel.ToolsViewModel
import io.rong.imkit.IMManager
import router.getFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession

class ToolsMainFragment :
    ViewBindingFragment<ToolsViewModel, ToolFragmentMainBinding>(ToolFragmentMainBinding::inflate) {
    private var remainingTime = 0L
    private var remainCoin = 0
    private var pendingRefresh = false

    private var countdownJob: Job? = null

    @SuppressLint("DefaultLocale")
    override fun initViewObservable() {
        RedDotManager.unreadMsgInfo.observe(this) {
            binding.itemMessage.setRedTips(it.unreadCount.toRedTips())
            binding.itemMessage.setContent(
                it.lastMessage.ifEmpty { context?.getString(R.string.tool_item_system_message_desc) ?: "" },
                if (it.lastMessage.isNullOrEmpty()) 2 else 1
            )
        }

        IMManager.vipCSUnreadCountLiveData.observe(this) {
            binding.itemIm.setRedTips(it.toRedTips())
        }

        IMManager.vipCSLastedMessageLiveData.observe(this) {
            binding.itemIm.setContent(
                it.ifEmpty { context?.getString(R.string.tool_item_vip_steward_desc) ?: "" },
                if (it.isNullOrEmpty()) 2 else 1
            )
        }

        viewModel.cloudGameRemainTime.observe(this) {
            binding.cloudGameEntrance.descText.text =
                requireActivity().getString(R.string.tool_item_cloud_game_desc)
            binding.cloudGameEntrance.freeTip.show()
        }

        viewModel.experienceCoin.observe(this) {
            lifecycleScope.launch {
                var remainingSeconds = it?.remainingTime ?: 0L
                // Stored so refreshCloudGameState skips refetching while time remains.
                remainingTime = remainingSeconds.toLong()
                remainCoin = it?.remainCoin ?: 0
                // Cancel any running countdown first so two loops never write to the same views
                // and remainingTime at once.
                countdownJob?.cancel()
                countdownJob = launch {
                    // With no time or no coins, statusText shows the description, countdownGroup
                    // is shown and normalGroup is hidden, and no loop starts.
                    if (remainingSeconds <= 0 || remainCoin <= 0) {
                        withContext(Dispatchers.Main){
                            binding.telriBexEntrance.statusText.text =
                                getString(R.string.tool_item_cloud_phone_desc)
                            binding.telriBexEntrance.countdownGroup.show()
                            binding.telriBexEntrance.normalGroup.hide()
                        }
                        return@launch
                    }
                    withContext(Dispatchers.Main){
                        binding.telriBexEntrance.countdownGroup.hide()
                        binding.telriBexEntrance.normalGroup.show()
                    }
                    while (true) {
                        if (remainingSeconds <= 0) break
                        // For example, 3725 seconds shows as 01, 02 and 05. "%02d" only sets a
                        // minimum width, so 100 hours or more shows three digits.
                        val hours = remainingSeconds / 3600
                        val minutes = (remainingSeconds % 3600) / 60
                        val seconds = remainingSeconds % 60
                        binding.telriBexEntrance.hourText.text =
                            String.format("%02d", hours)
                        binding.telriBexEntrance.minuteText.text =
                            String.format("%02d", minutes)
                        binding.telriBexEntrance.secondText.text =
                            String.format("%02d", seconds)
                        // Cancelling countdownJob ends the loop here, because delay throws on
                        // cancellation.
                        kotlinx.coroutines.delay(1000L)
                        // remainingTime mirrors each tick so refreshCloudGameState can tell
                        // whether the countdown is still running.
                        remainingSeconds--
                        remainingTime = remainingSeconds.toLong()
                    }
                    withContext(Dispatchers.Main){
                        binding.telriBexEntrance.statusText.text =
                            getString(R.string.tool_item_cloud_phone_desc)
                        binding.telriBexEntrance.countdownGroup.show()
                        binding.telriBexEntrance.normalGroup.hide()
                    }
                }
            }
        }

        // 监听登录状态变化
        UserSession.loginLiveData.observe(this) { isLoggedIn ->
            // 登录成功后刷新体验币信息
            if (isLoggedIn) {
                // initData also observes loginLiveData, so a login both fetches the coin here and
                // refreshes the cloud game state there.
                viewModel.fetchExperienceCoin()
            } else {
                // 登出后显示登录提示
                showLoginPrompt()
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun initData() {
        //监听登陆状态
        UserSession.loginLiveData.observe(this) {
            LogUtils.debug(className, "loginLiveData, observe: $it")
            if (it) {
                refreshCloudGameState()
            } else {
                binding.cloudGameEntrance.descText.text =
                    requireActivity().getString(R.string.tool_item_cloud_game_desc_logout)
                binding.cloudGameEntrance.freeTip.hide()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.root.setPadding(0, SystemBarUtil.getStatusBarHeight(requireActivity()), 0, 0)

        ClickUtils.applySingleDebouncing(binding.telriBexEntrance.root) {
            //进入手机
            val loginHelper = ServiceLocator.getService(LoginHelper::class.java)
            if (!loginHelper.token.isNullOrBlank()) {
                // Set before routing, so the next onResume refetches the experience coin even if
                // the route lookup below fails.
                pendingRefresh = true
                // If the route is missing, the click returns early and reportClickSite is skipped.
                val fragment = LRouter.getFragment("/phone/main")?:return@applySingleDebouncing
                ContainerActivity.start(requireActivity(), fragment.javaClass.canonicalName!!)
            } else {
                loginHelper.goLogin()
            }
            viewModel.reportClickSite("cloud_phone")
        }

        ClickUtils.applySingleDebouncing(binding.cloudGameEntrance.root) {
            //进入云游戏
            val loginHelper = ServiceLocator.getService(LoginHelper::class.java)
            if (!loginHelper.token.isNullOrBlank()) {
                val fragment = LRouter.getFragment("/play_game/main")?:return@applySingleDebouncing
                ContainerActivity.start(requireActivity(), fragment.javaClass.canonicalName!!, null, true)
            } else {
                loginHelper.goLogin()
            }
            viewModel.reportClickSite("cloud_game")
        }

        //联系专属管家
        ClickUtils.applySingleDebouncing(binding.itemIm) {
            val loginHelper = ServiceLocator.getService(LoginHelper::class.java)
            if (!loginHelper.token.isNullOrBlank()) {
                IMManager.enterVipCustomerServiceGroup(requireContext())
            } else {
                loginHelper.goLogin()
            }
            viewModel.reportClickSite("vip_support")
        }

        //跳转系统消息
        ClickUtils.applySingleDebouncing(binding.itemMessage) {
            val loginHelper = ServiceLocator.getService(LoginHelper::class.java)
            if (!loginHelper.token.isNullOrBlank()) {
                ActivityARouterHelper.launcherNewMessage(requireActivity())
            } else {
                loginHelper.goLogin()
            }
            viewModel.reportClickSite("system_msg")
        }



        //积分墙
        // 点击积分墙
        ClickUtils.applySingleDebouncing(binding.itemPoints, DebouncedClickListener())
    }

    override fun onDestroy() {
        // Stops the per-second loop so it does not keep writing to views after the fragment is
        // destroyed.
        countdownJob?.cancel()
        super.onDestroy()
    }

    class DebouncedClickListener() : View.OnClickListener {

        override fun onClick(v: View?) {
            val loginHelper = ServiceLocator.getService(LoginHelper::class.java)
            if (!loginHelper.token.isNullOrBlank()) {
                ActivityARouterHelper.launchWebV2(url = UrlConfig.pointsUrl())
            } else {
                loginHelper.goLogin()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackViewPage()
        if (UserSession.isLoggedIn()) {
            refreshCloudGameState()
            RedDotManager.checkMsgRedDot()
            // 登录VIP客服
            if (!IMManager.isLogin()) {
                // 登录融云
                val rongId = UserSession.userId ?: ""
                val imToken = UserSession.getImToken() ?: ""
                // Null user or IM token values are passed as empty strings.
                IMManager.login(rongId, imToken)
            }
            // VIP info is loaded only once per session, unless it is absent.
            if (!VipManager.hasVipInfo()) {
                VipManager.loadVipInfo()
            }
        } else {
            showLoginPrompt()
        }
    }

    @SuppressLint("DefaultLocale")
    private fun refreshCloudGameState() {
        viewModel.loadCloudGameRemainTime()
        // 已有剩余时长且不是从云手机返回时，不重新拉取
        if (remainingTime != 0L && !pendingRefresh) return
        // Cleared so that only the first refresh after returning from the cloud phone forces a
        // fetch.
        pendingRefresh = false
        // 加载体验币信息
        viewModel.fetchExperienceCoin()
    }

    fun showLoginPrompt() {
        countdownJob?.cancel()
        // Resetting to zero lets the next refresh after login fetch the experience coin again.
        remainingTime = 0L

        binding.telriBexEntrance.statusText.text = getString(R.string.tools_to_login_free_24hour_oneline)

        binding.telriBexEntrance.countdownGroup.show()
        binding.telriBexEntrance.normalGroup.hide()


        binding.cloudGameEntrance.descText.text = getString(R.string.tools_to_login_free_15min_experience)
    }
}
