/*
 * Shows a home-screen panel that loads game-center data for logged-in users and turns its banners,
 * plus a download-count notice, into a rotating list of messages and icons. updateData fetches off
 * the main thread, then hands off to updateUI on Main. updateUI rebuilds the shared messages,
 * gameIcons and messageIndex state and registers a text-switch callback. That callback advances
 * messageIndex and calls loopToShowText to choose the visuals for the current message. Every click
 * is reported through the view model from setViewModel, then either opens the dialog or starts
 * login.
 */
package com.ld.tool.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ClickUtils
import com.ld.common.appcenter.bean.BannerInfo
import com.ld.common.appcenter.bean.GameCenterBanner
import com.ld.common.appcenter.bean.GameCenterBean
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.ext.hide
import com.ld.common.utils.LogUtils
import com.ld.tool.databinding.ViewGameCenterBinding
import com.ld.tool.dialog.GameCenterDialogFragment
import com.ld.tool.viewmodel.ToolsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.kang.engine.makeInvisible
import me.kang.engine.show

import session.UserSession

class GameCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mBinding: ViewGameCenterBinding =
        ViewGameCenterBinding.inflate(LayoutInflater.from(context), this, true)


    private val appCenterModel = AppCenterModel()

    private var mHomeViewModel: ToolsViewModel? = null


    private var verticalAnimationStarted = false
    /**
     * messages and gameIcons line up only for banner entries: download notices go into messages
     * without an icon, so their indices drift apart once a notice is inserted.
     */
    private val messages = mutableListOf<BannerInfo>()
    private val gameIcons = mutableListOf<String>()

    private var mGameCenterInfo: GameCenterBean? = null

    private var mGameBannerList: List<GameCenterBanner>? = null
    /**
     * The SupervisorJob keeps one failed launch from cancelling the others. onDetachedFromWindow
     * cancels only the children, so the scope can still launch after the view is re-attached.
     */
    private val viewScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    private var isAnimating = false

    /**
     * Index into messages. It is written by the text-switch callback and read by switchToImg and
     * showDialog.
     */
    private var messageIndex = 0


    init {

        mBinding.f.setOnClickListener {
            viewClick("other")
        }

        // Debounced so that quick repeated taps report and open the dialog only once.
        ClickUtils.applySingleDebouncing(arrayOf<AppCompatImageView>(mBinding.d, mBinding.h)) {
            viewClick("icon")
        }

        ClickUtils.applySingleDebouncing(arrayOf<View>(mBinding.i, mBinding.j)) {
            viewClick("content")
        }

        mBinding.e.setOnClickListener {
            viewClick("more")
        }

        mBinding.k.setOnClickListener {
            viewClick("title")
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending fetch or Main-thread callback from touching views after detach.
        viewScope.coroutineContext.cancelChildren()
    }

    fun setViewModel(viewModel: ToolsViewModel) {
        this.mHomeViewModel = viewModel
    }


    private fun addDownloadMessage(downloadingCount: Int) {
        if (downloadingCount > 0) {
            val content = context.getString(com.ld.common.R.string.home_game_is_downloading, downloadingCount)
            // type 3 marks a download message
            messages.add(BannerInfo(content, 3))
        }
    }


    fun updateData() {

        // Logged-out users get no fetch; the message state is reset and the default views are
        // shown instead.
        if (UserSession.isLoggedIn()) {
            mBinding.j.makeInvisible()
            viewScope.launch {
                val result = appCenterModel.getGameCenterInfo()
                // If result.data is null, the banner list becomes null and updateUI falls into the
                // no-banner branch.
                mGameCenterInfo = result.data
                mGameBannerList = mGameCenterInfo?.banners
                // updateUI touches views and the shared lists, so it runs on Main.
                withContext(Dispatchers.Main) {
                    updateUI()
                }
            }
        } else {
            mBinding.b.show()
            messages.clear()
            messageIndex = 0
            mBinding.i.clearText()
            mBinding.j.show()
            mBinding.c.hide()
            mBinding.d.show()

        }


    }

    private fun switchToImg() {
        if (messages.size <= 0) {
            return
        }


        // Assumes the switcher's index is still within the current messages list; the empty case
        // returns above.
        val messageInfo = messages[messageIndex]
        if (messageInfo.type == 3) {

            updateLottieViewStatus(true)
        } else {
            updateLottieViewStatus(false)
        }
    }


    fun loopToShowText() {

        if (messages.size <= 0) {
            return
        }
        switchToImg()


    }


    /**
     * With true, h is shown and animated while d and c are hidden. With false, h stops and exactly
     * one of d or c shows, depending on whether c has an image.
     */
    private fun updateLottieViewStatus(download: Boolean) {
        mBinding.h.visibility = if (download) VISIBLE else GONE
        if (download) {
            mBinding.d.visibility = GONE
            mBinding.c.visibility = GONE
            mBinding.h.playAnimation()
        } else {
            val isEmpty = mBinding.c.isImageEmpty()
            mBinding.d.visibility = if (isEmpty) VISIBLE else GONE
            mBinding.c.visibility = if (isEmpty) GONE else VISIBLE
            mBinding.h.cancelAnimation()
        }

    }


    fun updateUI() {
        verticalAnimationStarted = false
        messages.clear()
        gameIcons.clear()
        messageIndex = 0

        val downloadingCount = DalmeRenDownloadManager.downloadingCount

        // Example: with downloadingCount 2 and five banners that all have text, a notice goes in
        // before banners 0 and 3. That gives 7 messages and 5 icons. A notice is still inserted
        // when the banner at that index has empty text.
        if (!mGameBannerList.isNullOrEmpty()) {
            mGameBannerList?.forEachIndexed { index, it ->
                //每3条插入一条提示
                if (downloadingCount > 0) {
                    if (index % 3 == 0) {
                        addDownloadMessage(downloadingCount)
                    }
                }
                if (!TextUtils.isEmpty(it.text)) {
                    messages.add(BannerInfo("${it.name}:${it.text}", it.type))
                    gameIcons.add(it.icon.orEmpty())
                }
            }
        } else {
            // Without banners, at most one notice is added, and the animation starts only while
            // downloads are running.
            addDownloadMessage(downloadingCount)
            if (downloadingCount > 0) {
                updateLottieViewStatus(true)
            }
        }


        LogUtils.debug(" updateUi gameIcons.size:${gameIcons.size}, messages.size:${messages.size} ")
        if (gameIcons.isNotEmpty()) {
            mBinding.d.hide()
            mBinding.c.show()
            //更新头像
            mBinding.c.setAvatars(gameIcons)
        } else {
            mBinding.c.hide()
            // Without banners, running downloads keep the animation in place of the default icon.
            if (!mGameBannerList.isNullOrEmpty() || downloadingCount <= 0) {
                mBinding.d.show()
            }
        }

        if (messages.size > 0) {
            mBinding.b.show()
            mBinding.i.setTexts(messages.map {
                it.text
            })

            // The listener is replaced on each updateUI. Each switch records the new index, then
            // on Main refreshes the icon or animation and flips c.
            mBinding.i.setOnTextSwitcher(object : GameCenterTextSwitcher.OnTextSwitchListener {
                override fun onTextSwitched(index: Int) {
                    messageIndex = index
                    viewScope.launch(Dispatchers.Main) {
                        loopToShowText()
                        mBinding.c.flip()
                    }
                }
            })


        } else {

            mBinding.i.clearText()
            updateLottieViewStatus(false)
            mBinding.b.hide()
            mBinding.j.makeInvisible()
        }
    }

    private fun showDialog() {
        val messageInfo = messages.getOrNull(messageIndex)
        // Type 1 means a download notice. Any other message, or an index out of range, gives 0.
        val type = if (messageInfo != null && messageInfo.type == 3) {
            1
        } else {
            0
        }

        // The marquee is paused while the dialog opens and is re-enabled in the callback passed to
        // show. The view's context must be a FragmentActivity for the cast below.
        mBinding.i.onSetMarqueeEnabled(false)
        postDelayed({
            GameCenterDialogFragment.show(
                (context as FragmentActivity).supportFragmentManager,
                mGameCenterInfo,
                type
            ) {
                mBinding.i.onSetMarqueeEnabled(true)
            }
        }, 80)
    }


    private fun viewClick(type: String) {
        // The click area is reported before the login check, so logged-out taps are counted too.
        mHomeViewModel?.reportMyGameCenterClick(type)
        if (UserSession.isLoggedIn()) {
            showDialog()
        } else {
            ActivityARouterHelper.launcherLogin()
        }


    }


}
