/*
 * Shows details of one cloud game named by the "packageName" intent extra. initData requests the
 * detail, and initViewObservable collects the view model's events, storing the first list entry in
 * gameData and the remaining time in durationSeconds. bindGameInfo fills the views from gameData,
 * and onResume refreshes the time for logged-in users. The play click reads both shared fields, so
 * a game starts only after a detail with a package name and a remaining time of at least 60 have
 * both arrived.
 */
package com.ld.game

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.widget.NestedScrollView
import config.UrlConfig
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowActivity
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.showCommonTips
import com.ld.common.utils.CountFormatter
import com.ld.common.utils.SystemBarUtil
import com.ld.game.databinding.ActivityCloudGameDetailBinding
import com.ld.game.service.PlayGameService
import com.ld.game.viewmodel.GameDetailsViewModel
import java.util.regex.Pattern
import session.UserSession

/**
 * 游戏详情页
 *
 */
class CloudGameDetailsActivity :
    ViewBindingActivity<GameDetailsViewModel, ActivityCloudGameDetailBinding>(ActivityCloudGameDetailBinding::inflate) {

    /**
     * Null until the first non-empty detail list arrives, so until then bindGameInfo and
     * playCloudGame do nothing and track sends a null game id.
     */
    private var gameData: CollectionAppData? = null

    /**
     * Starts at 0, so the play click shows the tips dialog until a RemainingTimeLoaded event
     * delivers 60 or more.
     */
    private var durationSeconds = 0L

    /**
     * Read from the intent on first access; a missing extra yields "", which is still passed to
     * getCloudGameDetail.
     */
    private val packageNameLazy = lazy {
        intent?.getStringExtra("packageName") ?: ""
    }
    private val gamePackageName by packageNameLazy

    override fun isTopInsetSkipped() = true

    override fun initViewObservable() {
        launchFlowActivity {
            viewModel.events.collect {
                when (it) {
                    is GameDetailsViewModel.UiEvent.GameDetailLoaded -> {
                        val response = it.result
                        // A null result shows the error state and a null or empty list shows the
                        // empty state; both return early, so gameData keeps its previous value.
                        if (response == null) {
                            binding.m.showError()
                            return@collect
                        }
                        val data = response.list
                        if (data.isNullOrEmpty()) {
                            binding.m.showEmpty()
                            return@collect
                        }
                        binding.m.showContent()
                        if (data.isNotEmpty()) {
                            val cloudGameData = data[0]
                            // The game-type tracking runs here only for the first loaded detail;
                            // later loads just replace gameData and rebind.
                            if (gameData == null) {
                                loadCloudGameInfo(cloudGameData)
                            }
                            gameData = cloudGameData
                            bindGameInfo()
                        }
                    }

                    is GameDetailsViewModel.UiEvent.RemainingTimeLoaded -> {
                        // Overwritten on each event, so the click checks the value from the most
                        // recent fetch.
                        durationSeconds = it.remainingTime
                    }

                    else -> {}
                }
            }
        }

        binding.k.setOnClickListener {
            if (UserSession.isLoggedIn()) {
                // For example, 59 opens the tips dialog, whose button opens the web guide, while
                // 60 starts the game.
                if (durationSeconds >= 60L) {
                    playCloudGame()
                } else {
                    val title = getString(com.ld.common.R.string.game_time_insufficient_duration)
                    val btnText = getString(com.ld.common.R.string.game_participate_button)
                    showCommonTips(title = title, rightText = btnText, rightCallback = { openWebGuide() })
                }
                // Tracked whether or not the game starts, but skipped when the user is sent to
                // login.
                track()
            } else {
                ActivityARouterHelper.launcherLogin()
            }
        }
    }

    override fun initData() {
        binding.m.showLoading()

        viewModel.getCloudGameDetail(gamePackageName)
    }

    override fun onResume() {
        super.onResume()
        // Fetched on every resume rather than once, so durationSeconds is refreshed each time the
        // screen returns to the foreground.
        if (UserSession.isLoggedIn()) {
            viewModel.getRemainingTime()
        }

        // Returns at once while gameData is null; after data arrives, each resume sends the
        // game-type tracking again.
        loadCloudGameInfo(gameData)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val statusBarHeight = SystemBarUtil.getStatusBarHeight(this)

        // The status bar height is added to 44dp because the top inset is skipped; at density 3
        // this gives 132px plus, say, a 72px status bar, so 204px.
        binding.b.layoutParams.height = 44.dpToPxInt() + statusBarHeight

        binding.h.layoutParams.height = 44.dpToPxInt() + statusBarHeight

        // Debounced so rapid repeated taps on either view call finish only once.
        ClickUtils.applySingleDebouncing(arrayOf(binding.e, binding.d)) { finish() }

        SystemBarUtil.setLightStatusBar(this, false)

        binding.l.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 610) {
                setTopBarVisible(true)
            } else {
                setTopBarVisible(false)
            }
        })
        binding.m.run {
            setEmptyLayout(com.ld.common.R.layout.state_page_empty)
            setErrorLayout(com.ld.common.R.layout.state_page_error)
            setLoadingLayout(com.ld.common.R.layout.state_page_loading)
            setRetryIds(com.ld.common.R.id.tv_state_refresh)
        }
    }


    private fun track(source: String = "play") {
        val gameId = gameData?.dalmerenGame?.id
        // Falls back to "cloud_game_index" when the launching intent has no "source" extra.
        val origin = intent?.getStringExtra("source") ?: "cloud_game_index"
        viewModel.trackViewClick(
            gameId = gameId,
            viewId = source,
            source = origin
        )
    }

    /**
     * 填充数据
     */
    private fun bindGameInfo() {
        val data = gameData ?: return
        val icon = binding.c
        icon.loadImageWithBuilder(data.iconUrl)
        // HTML ignores raw line breaks, so each CRLF or LF becomes <br>; \r\n is tried first, so
        // "a\r\nb" becomes "a<br>b" with no stray \r.
        val regex = "(\r\n|\n)"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(data.appInfo?.appContext ?: "")
        val des = matcher.replaceAll("<br>")
        binding.p.text = Html.fromHtml(des)
        // This callback tracks a "banner" click without the origin source that track adds.
        binding.u.setData(data, true) {
            viewModel.trackViewClick(
                gameId = data.dalmerenGame?.id,
                viewId = "banner"
            )
        }
        binding.r.text = data.name
        binding.s.text = CountFormatter.INSTANCE.versionOrDefault(data.appInfo?.rating)
        binding.o.text = CountFormatter.INSTANCE.formatCount(
            (data.appInfo?.downloadNum ?: 0L)
        )
        binding.n.text = data.appInfo?.desc
        binding.t.text = data.name
    }

    private fun playCloudGame() {
        // Does nothing when no detail has loaded or its package name is null.
        gameData?.packageName?.let { PlayGameService.playCloudGame(it) }
    }

    private fun setTopBarVisible(visible: Boolean) {
        // The two views are always set to opposite visibility, and the status bar style switches
        // with them.
        binding.b.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding.e.setVisibility(if (visible) View.GONE else View.VISIBLE)
        if (visible) {
            SystemBarUtil.setLightStatusBar(this, true)
        } else {
            SystemBarUtil.setLightStatusBar(this, false)
        }
    }

    private fun loadCloudGameInfo(data: CollectionAppData?) {
        data ?: return
        viewModel.trackGameTypeClick(
            gameId = data.dalmerenGame?.id,
            gameType = "cloud_game"
        )
    }

    companion object {
        /**
         * Uses no activity state; it is reached only through the tips dialog's button.
         */
        private fun openWebGuide() {
            ActivityARouterHelper.launchWebV2(url = UrlConfig.getParticipateUrl())
        }
    }
}
