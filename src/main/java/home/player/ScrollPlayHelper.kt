/*
 * Plays the video of the first RecyclerView item whose player is at least 90 percent on screen,
 * pauses the rest, and reacts to scroll state. attach registers a ScrollListener. When scrolling
 * starts it calls stopVideo, and when scrolling goes idle startVideo posts a delayed message whose
 * handler runs playVisibleItems. playingPosition is shared state: every play pass clears it, the
 * first item that plays sets it, and stopVideo later pauses that item. attach must run before
 * startVideo or stopVideo do anything, and destroy detaches the listener and drops pending
 * messages.
 */
package home.player

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.common.ui.view.SimplePlayerView
import com.ld.common.utils.LogUtils
import com.ld.home.R

/**
 * 首页 推荐视频滑动播放类
 */
open class ScrollPlayHelper : ScrollPlayer {

    companion object {
        const val TAG = "HomeScrollPlayHelper";
        const val VISIBLE_RATIO = 0.9f
        const val MSG_PLAY = 1;
        const val PLAY_DELAY_MS = 500L; // 延迟启动播放
    }


    private var recyclerView: RecyclerView? = null

    private var scrollListener: ScrollListener? = null;

    private var enabled: Boolean = true;

    private var scrolling: Boolean = false;

    // 当前播放的视频位置
    private var playingPosition = -1

    /**
     * Any message on the main looper triggers a play pass, whatever its what value; only MSG_PLAY
     * is sent here.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg: Message ->
        LogUtils.debug("real start play");
        playVisibleItems()
        true
    }

    /**
     * 绑定 RecyclerView
     */
    override fun attach(recyclerView: RecyclerView, enabled: Boolean) {
        // The old view is kept so its listener can be removed before a new listener goes on the
        // new view, which stops two listeners from driving playback.
        val oldRecyclerView = this.recyclerView
        this.recyclerView = recyclerView;
        this.enabled = enabled;
        if (recyclerView != null) {
            this.scrollListener?.let {
                // 清除上一个 scrollListener
                oldRecyclerView?.removeOnScrollListener(it)
            }
            this.scrollListener = ScrollListener()
            recyclerView.addOnScrollListener(this.scrollListener!!)
        }
    }


    // 停止播放的资源

    override fun stopVideo(release: Boolean) {
        if (this.recyclerView == null) {
            LogUtils.error(TAG, "stopVideo return, recyclerView has not setup!");
            return;
        }
        // 取消延迟播放
        handler.removeMessages(MSG_PLAY)
        // Only the item recorded by the last play pass is checked; if that position has no
        // attached view, nothing is paused.
        if (playingPosition != -1) {
            getLinearLayoutManager()?.let {
                pauseItem(it.findViewByPosition(playingPosition), release)
            }
        }
    }

    // 开始播放的资源
    override fun startVideo() {
        // Calls made within 500 ms of each other collapse into a single play pass 500 ms after the
        // last call, because each call removes the pending message before posting a new one.
        if (this.recyclerView == null) {
            LogUtils.error(TAG, "startVideo return, recyclerView has not setup!");
            return;
        }
        // 移除未触发的任务，防止重复触发
        handler.removeMessages(MSG_PLAY)
        // 延迟启动播放
        handler.sendEmptyMessageDelayed(MSG_PLAY, PLAY_DELAY_MS)
    }

    /**
     * 资源释放
     */
    override fun destroy() {
        this.scrollListener?.let {
            this.recyclerView?.removeOnScrollListener(it)
        }
        this.recyclerView = null;
        // Passing null removes every pending message, so no play pass runs after teardown.
        this.handler.removeCallbacksAndMessages(null);
    }


    public fun isMostlyVisible(itemView: View): Boolean {
        val rect = Rect()
        val isVisible = itemView.getGlobalVisibleRect(rect)
        val height = rect.height()
        // The ratio is the on-screen height over the full height. 90 visible pixels of a 100 pixel
        // view gives 0.9 and counts; a view of height 0 gives NaN, so the check fails.
        val ratio = height.toFloat()  / itemView.height.toFloat()
        return isVisible && ratio >= VISIBLE_RATIO
    }

    private fun getLinearLayoutManager(): LinearLayoutManager? {
        // The cast requires the layout manager to be a LinearLayoutManager or null; any other type
        // throws ClassCastException.
        return this.recyclerView?.layoutManager as LinearLayoutManager?
    }

    /**
     * A player that is still mostly on screen keeps playing unless release is true.
     */
    private fun pauseItem(itemView: View?, release: Boolean) {
        itemView?.findViewById<SimplePlayerView>(R.id.playerView)?.let {
            // 不再大部分可见，或要求释放时暂停
            if (!isMostlyVisible(it) || release) {
                // 播放器暂停
                it.pause()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun playItem(itemView: View?, position: Int) {
        itemView?.findViewById<SimplePlayerView>(R.id.playerView)?.let {
            // Visibility is measured on the player view itself, not the whole item. Only the first
            // qualifying item in a pass plays, and every other player in the range is paused.
            if (isMostlyVisible(it) && playingPosition == -1) {
                playingPosition = position
                LogUtils.info(TAG, "playItem: $position")
                // 播放器启动
                it.play(true)
            } else {
                LogUtils.info(TAG, "pauseItem: $position")
                it.pause()
            }
        }
    }

    private fun playVisibleItems() {
        // Resetting here lets each pass pick a fresh item, even if the previous one is still
        // visible.
        playingPosition = -1
        getLinearLayoutManager()?.let { layoutManager ->
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            // findFirstVisibleItemPosition returns -1 when nothing is laid out, giving the range
            // -1..-1, which the i >= 0 check skips.
            for (i in first..last) {
                if (i >= 0) {
                    val itemView = layoutManager.findViewByPosition(i)
                    // 选取第一个可见的播放
                    playItem(itemView, i)
                }
            }
        }
    }

    /**
     * When a scroll starts, the current player is paused if it has left view. When scrolling goes
     * idle, a delayed play is queued only if attach enabled playback, so a disabled helper still
     * pauses on scroll but never starts playback from scrolling.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            LogUtils.debug(
                TAG,
                "onScrollStateChanged newState: $newState"
            )
            // 处于滚动状态，停止视频播放
            if (newState ==  RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动后的播放必须等待滚动停止完成
                // 滚动动画停止，处于完全停止状态，才开始进行视频播放
                if (enabled) {
                    startVideo()
                }
                scrolling = false;
            } else {
                stopVideo(false)
                scrolling = true;
            }
        }
    }
}
