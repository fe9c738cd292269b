/*
 * Binds game detail banner items, each showing either a video player or an image, and plays the
 * video at a given position on demand. convert only toggles visibility and loads images.
 * playVideoAt finds the bound player view and hands it the item's URL and cover. Play start and
 * end are reported through the two callbacks set by the setters.
 */
package com.ld.game.view

import android.text.TextUtils
import android.widget.ImageView
import androidx.media3.common.PlaybackException
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.GameDetailBannerInfo
import com.ld.common.ext.loadPlaceholderImage
import com.ld.common.media.LDPlayer
import com.ld.common.ui.view.SimplePlayerView
import com.ld.game.R
import app.view2.ToastUtils2

class BannerAdapter :
    BaseQuickAdapter<GameDetailBannerInfo, BaseViewHolder>(R.layout.item_detail_banner) {
    private var onEndCallback: Function0<Unit>? = null
    private var onPlayCallback: Function0<Unit>? = null

    override fun convert(holder: BaseViewHolder, item: GameDetailBannerInfo) {
        // A non-empty videoUrl picks the player and leaves it unset until playVideo runs.
        // Otherwise the image loads with placeholder and failure drawables.
        if (!TextUtils.isEmpty(item.videoUrl)) {
            holder.setGone(R.id.ivBanner, true)
            holder.setVisible(R.id.playerView, true)
        } else {
            holder.setVisible(R.id.ivBanner, true)
            holder.setGone(R.id.playerView, true)
            holder.getView<ImageView>(R.id.ivBanner).loadPlaceholderImage(
                item.imgUrl,
                R.drawable.ic_land_defalut_placeholder,
                R.drawable.ic_land_load_fail_placeholder,
            )
        }
    }


    fun playVideo(view: SimplePlayerView?, item: GameDetailBannerInfo?) {
        if (item?.videoUrl.isNullOrEmpty()) return
        view?.setupMedias(
            urls = arrayOf(item?.videoUrl ?: ""),
            coverUrl = item?.imgUrl ?: "",
        )
        // Each call to playVideo adds another listener to the same view.
        view?.addListener(object : LDPlayer.LDPlayerListener {
            override fun onEnd() {
                super.onEnd()
                onEndCallback?.invoke()
            }

            // After a failure the toast is shown and the end callback still runs, so the caller
            // reacts as it would to a finished video.
            override fun onError(error: PlaybackException) {
                super.onError(error)
                ToastUtils2.show(context.getString(com.ld.common.R.string.play_fail))
                onEndCallback?.invoke()
            }

            override fun onPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    onPlayCallback?.invoke()
                }
            }
        })
    }

    fun playVideoAt(position: Int) {
        // getViewByPosition gives null when the position has no bound view, and playVideo then
        // skips the player calls.
        val view = getViewByPosition(position, R.id.playerView) as SimplePlayerView?
        val item = getItem(position);
        playVideo(view, item)
    }

    fun releasePlayerAt(position: Int) {
        val view = getViewByPosition(position, R.id.playerView) as SimplePlayerView?
        view?.release()
    }

    fun setOnEndCallback(onEnd: Function0<Unit>) {
        this.onEndCallback = onEnd
    }

    fun setOnPlayCallback(onPlay: Function0<Unit>) {
        this.onPlayCallback = onPlay
    }
}
