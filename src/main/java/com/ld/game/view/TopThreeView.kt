/*
 * A FrameLayout that shows one cloud game entry and reports taps on it. The init block inflates
 * the binding and applies two drawables from XML attributes. setData then fills in the name and
 * icon and wires two click paths. Tapping the whole view opens the game's detail page and sends a
 * view-click event. Tapping the play label starts the game and sends a click event with view id
 * "play". Both events go through PageTracker under the page name "cloud_game_index", and no tap
 * does anything until setData has run.
 */
package com.ld.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.loadImageWithBuilder
import com.ld.game.R
import com.ld.game.databinding.ViewTopThreeBinding
import com.ld.game.service.PlayGameService
import app.track.PageTracker

/**
 * 云游戏前三名视图
 */
class TopThreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageTracker {

    private val mBinding by lazy {
        // Inflating with attachToRoot true adds the layout as this view's child, and the first
        // access happens in init, so the children exist before the attributes are applied.
        ViewTopThreeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TopThreeView).run {
            try {
                val iconDrawable = getDrawable(R.styleable.TopThreeView_top_three_icon)
                // A missing attribute gives a null drawable, which leaves the image empty.
                mBinding.ivTopThreeIcon.setImageDrawable(iconDrawable)
                val bgIconDrawable = getDrawable(R.styleable.TopThreeView_top_three_bg_icon)
                mBinding.ivTopThreeBgIcon.setImageDrawable(bgIconDrawable)
            } finally {
                // Recycling in finally releases the TypedArray even if a drawable lookup throws.
                recycle()
            }
        }
    }

    private fun cloudGameClick(viewId: String?, pageSite: String?, info: YunGameInfo? = null) {
        // With a game, the id is nested under "obj"; without one, only page_site and view_id are
        // sent.
        if (info != null) {
            val map = mapOf("obj_type" to "cloud_game", "obj_unique" to info.gameId)
            trackClick(mapOf("page_site" to pageSite, "view_id" to viewId, "obj" to map))
        } else {
            trackClick(mapOf("page_site" to pageSite, "view_id" to viewId))
        }
    }

    private fun cloudGameViewClick(index: Int, pageSite: String?, info: YunGameInfo) {
        val map = mapOf(
            "obj_type" to "cloud_game",
            "obj_unique" to info.gameId,
            "game_package_name" to info.packageName,
            "index" to index.plus(1)
        )
        trackClickView(mapOf("page_site" to pageSite, "obj" to map))
    }

    /**
     * Each call replaces both listeners, so a reused view reports only the latest data, and
     * groupCode is sent as page_site.
     */
    fun setData(index: Int, groupCode: String, data: YunGameInfo) {
        mBinding.tvGameName.text = data.gameName
        mBinding.ivGameIcon.loadImageWithBuilder(data.gameIcon)
        setOnClickListener {
            ActivityARouterHelper.launcherCloudGameDetails(data.packageName)
            cloudGameViewClick(index, groupCode, data)
        }
        mBinding.tvPlay.setOnClickListener {
            PlayGameService.playCloudGame(data.packageName)
            cloudGameClick("play", groupCode, data)
        }
    }

    override val pageName: String
        get() = "cloud_game_index"

}
