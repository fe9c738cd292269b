/*
 * Shows a login-gated game center strip that rotates text messages and opens a dialog on click.
 * updateData fetches game center info in a background coroutine, then updateUI on the main thread
 * builds a message list from the banners, mixes in a download-count message, and hands the texts
 * to a text switcher. The switcher's change callback stores messageIndex and toggles the icon
 * state depending on whether the current message is a download message (type 3). Every click
 * tracks a tag, then either opens login or fades the view out and shows the dialog, fading back in
 * when the dialog calls back. isAnimating keeps showAnimation runs from overlapping, and pending
 * coroutines are cancelled on detach.
 */
package com.ld.home.view

import account.UserManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.appcenter.bean.BannerInfo
import com.ld.common.appcenter.bean.GameCenterBanner
import com.ld.common.appcenter.bean.GameCenterBean
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.ext.dpToPx
import com.ld.common.ext.goneView
import com.ld.home.databinding.ViewGameCenterBinding
import com.ld.home.dialog.GameCenterDialogFragment
import com.ld.home.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.engine.loadingView
import me.kang.engine.outOfView

class GameCenterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child.
     */
    private val mBinding: ViewGameCenterBinding

    init {
        mBinding = ViewGameCenterBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.e.setOnClickListener {
            viewClick("other")
        }
        // Both views in each array share one debounced listener and report the same tag.
        ClickUtils.applySingleDebouncing(arrayOf(mBinding.c, mBinding.f)) {
            viewClick("icon")
        }
        ClickUtils.applySingleDebouncing(arrayOf(mBinding.g, mBinding.h)) {
            viewClick("content")
        }
        mBinding.d.setOnClickListener {
            viewClick("more")
        }
        mBinding.i.setOnClickListener {
            viewClick("title")
        }
    }

    /**
     * Tracking runs before the login check, so logged-out clicks are counted too; it is skipped
     * until setViewModel is called.
     */
    private fun viewClick(trackTag: String) {
        mHomeViewModel?.trackClick(trackTag)
        if (UserManager.isLogin()){
            showDialog()
        }else{
            ActivityARouterHelper.launcherLogin()
        }
    }

    private val appCenterModel = AppCenterModel()
    private var isAnimating = false
    private var mGameCenterInfo: GameCenterBean? = null
    private var mGameBannerList: List<GameCenterBanner>? = null
    private var mHomeViewModel: HomeViewModel? = null

    // 消息列表
    private val messages = ArrayList<BannerInfo>()

    // 当前显示文本的消息索引
    private var messageIndex = 0

    fun setViewModel(viewModel: HomeViewModel) {
        mHomeViewModel = viewModel;
    }

    /**
     * Returns early while a run is in progress; the end actions of the show and hide animations
     * clear isAnimating.
     */
    fun showAnimation(show: Boolean = true) {
        if (isAnimating) {
            return
        }
        isAnimating = true
        animate().cancel()
        if (show) {
            showViewAnimation()
        } else {
            hideViewAnimation()
        }
    }

    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope; Dispatchers.Default keeps
     * the network call off the main thread.
     */
    private val viewScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren, not cancel, leaves the scope usable if the view is attached again.
        viewScope.coroutineContext.cancelChildren()
    }

    fun updateData() {
        if (UserManager.isLogin()) {
            mBinding.h.loadingView()
            viewScope.launch {
                var response = appCenterModel.getGameCenterInfo();
                mGameCenterInfo = response.data
                mGameBannerList = mGameCenterInfo?.banners
                // updateUI touches views, so it is switched to Main.
                withContext(Dispatchers.Main) {
                    updateUI()
                }
            }
        } else {
            // Clearing messages here means showDialog's getOrNull finds no stale entry after
            // logout.
            mBinding.b.outOfView()
            messages.clear()
            messageIndex = 0
            mBinding.g.clearText()
            mBinding.h.outOfView()
        }
    }

    private fun updateLottieViewStatus(isShowDown: Boolean) {
        if (isShowDown) {
            mBinding.f.playAnimation()
        } else {
            mBinding.f.cancelAnimation()
        }
        mBinding.f.setVisibility(if (isShowDown) VISIBLE else GONE)
        mBinding.c.setVisibility(if (isShowDown) GONE else VISIBLE)
    }

    fun updateUI() {
        // The list is rebuilt from scratch on every call, so messageIndex restarts at 0.
        verticalAnimationStarted = false
        messages.clear()
        messageIndex = 0
        val size = DalmeRenDownloadManager.getDownloadingCount()
        if (mGameBannerList.isNullOrEmpty()) {
            addDownloadMessage(size)
            if (size > 0) {
                updateLottieViewStatus(true)
            }
        } else {
            // With 5 banners and 2 downloads, a download message goes before indexes 0 and 3:
            // download, b0, b1, b2, download, b3, b4. Banners with empty text are dropped, but
            // they still advance the index.
            mGameBannerList?.forEachIndexed { index, element ->
                if (size > 0 && index % 3 == 0) {
                    addDownloadMessage(size)
                }
                if (!TextUtils.isEmpty(element.text)) {
                    // The banner type is kept so switchToImg can tell download messages apart.
                    messages.add(BannerInfo("${element.name}:${element.text}", element.type))
                }
            }
        }
        if (messages.size > 0) {
            mBinding.b.outOfView()
            mBinding.g.setTexts(messages.map { it.text })
            // Each text change records the new index and refreshes the icon on Main through
            // viewScope, so the update is cancelled with the view.
            mBinding.g.setOnTextSwitcher(object : GameCenterTextSwitcher.OnTextChangedListener {
                override fun onTextChanged(index: Int) {
                    messageIndex = index
                    viewScope.launch(Dispatchers.Main){
                        loopToShowText()
                    }
                }
            })
        } else {
            mBinding.g.clearText()
            updateLottieViewStatus(false)
            mBinding.b.goneView()
            mBinding.h.loadingView()
        }
    }

    private fun loopToShowText() {
        if (messages.size <= 0) {
            return
        }
        switchToImg()
    }

    /**
     * Type 3 marks a download message; switchToImg and showDialog test for it.
     */
    private fun addDownloadMessage(size: Int) {
        if (size > 0) {
            messages.add(
                BannerInfo(
                    context.getString(com.ld.common.R.string.home_game_is_downloading, size), 3
                )
            )
        }
    }

    private fun switchToImg() {
        if (messages.size <= 0) {
            return
        }
        // The index comes from the switcher, which was given texts mapped one-to-one from
        // messages.
        val info = messages[messageIndex]
        if (info.type == 3) {
            updateLottieViewStatus(true)
        } else {
            updateLottieViewStatus(false)
        }
    }

    private fun showDialog() {
        // getOrNull yields null when messages is empty (logged out or not yet loaded), so
        // isDownLoading becomes 0.
        val info = messages.getOrNull(messageIndex)
        // 1 when the current message is a download message, else 0
        val isDownLoading = if (info?.type == 3) 1 else 0
        val showFragment = {
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            GameCenterDialogFragment.show(fragmentManager, mGameCenterInfo, isDownLoading) {
                postDelayed({
                    showAnimation(true)
                }, 100)
            }
        }
        // The fade-out lasts 100 ms and the dialog opens 80 ms in. When the dialog calls back, the
        // view fades in again after 100 ms.
        hideViewAnimation(100)
        postDelayed({
            showFragment()
        }, 80)
    }

    private var verticalAnimationStarted = false

    /**
     * Starts from full visibility whatever the current state. The end action pins the final values
     * and drops the hardware layer added by withLayer.
     */
    private fun hideViewAnimation(duration: Long = 200) {
        alpha = 1f
        translationY = 0f
        animate()
            .alpha(0f)
            .translationY(33.dpToPx())
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .withLayer()
            .withEndAction {
                isAnimating = false
                alpha = 0f
                translationY = 33.dpToPx()
                setLayerType(LAYER_TYPE_NONE, null)
            }
            .start()
    }

    /**
     * Slides up from 65 dp below, farther than the 33 dp where the hide animation ends.
     */
    private fun showViewAnimation() {
        alpha = 0f
        translationY = 65.dpToPx()
        animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                isAnimating = false
                alpha = 1f
                translationY = 0f
                setLayerType(LAYER_TYPE_NONE, null)
            }
            .start()
    }
}
