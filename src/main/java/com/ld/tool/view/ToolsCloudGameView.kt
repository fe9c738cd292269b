/*
 * Shows a card with a five-column grid of recent cloud games, ending in an "add" tile, plus a
 * remaining play time display. Callers push data through updateRecentGames and updateRemainTime,
 * and grid item clicks go to the listener set by setOnGameItemClickListener. The time area has two
 * modes: separate hour, minute and second fields, or a fixed fifteen-minute free text. Each mode
 * switches the visibility of the same binding views.
 */
package com.ld.tool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.ld.common.bean.CloudGameRemainTime
import com.ld.common.bean.RecentGame
import com.ld.common.ext.hide
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.setupCustomBind
import com.ld.common.ext.show
import com.ld.common.utils.ResourceUtils
import com.ld.tool.R
import com.ld.tool.databinding.ItemToolsCloudGameBinding
import com.ld.tool.databinding.ToolsCloudGameViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * @describe: 卡片游戏时间
 */
class ToolsCloudGameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: ToolsCloudGameViewBinding =
        ToolsCloudGameViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val viewScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    /**
     * While null, taps on grid items are ignored.
     */
    private var gameItemClickListener: ((RecentGame) -> Unit)? = null

    fun setOnGameItemClickListener(gameItemClickListener: ((RecentGame) -> Unit)?) {
        this.gameItemClickListener = gameItemClickListener
    }

    init {
        // Each RecentGame model uses the item layout, and taps on its R.id.root view are routed to
        // onGameClick.
        mBinding.g.grid(5).setupCustomBind {
            addType<RecentGame>(R.layout.item_tools_cloud_game)
            onBind(::bindGameItem)
            onClick(R.id.root) { onGameClick(this) }
        }
    }

    companion object {
        /**
         * 绑定游戏项
         */
        fun bindGameItem(holder: BindingAdapter.BindingViewHolder) {
            val binding = holder.getBinding<ItemToolsCloudGameBinding>()
            val item = holder.getModel<RecentGame>()
            // isAdd marks the placeholder that updateRecentGames appends; it shows b and the empty
            // drawable instead of loading an icon.
            if (item.isAdd) {
                binding.b.show()
                binding.c.setImageResource(R.drawable.bg_tools_game_empty)
            } else {
                binding.b.hide()
                binding.c.loadImageWithBuilder(item.icon)
            }
        }
    }

    /**
     * 游戏项点击事件
     */
    private fun onGameClick(holder: BindingAdapter.BindingViewHolder) {
        val game = holder.getModel<RecentGame>()
        // The model is read from the holder at tap time, so it matches the list currently bound.
        gameItemClickListener?.invoke(game)
    }

    /**
     * 更新未登录状态剩余时间
     */
    fun updateNoLoginRemainTime() {
        mBinding.k.text = ResourceUtils.getStringRes(com.ld.common.R.string.tool_today_free)
        // Shows only the i and j texts and hides the minute and second fields and their
        // separators.
        mBinding.i.show()
        mBinding.c.hide()
        mBinding.l.hide()
        mBinding.d.hide()
        mBinding.m.hide()
        mBinding.j.show()

        // 设置固定显示15分钟
        mBinding.i.text = "15"
        mBinding.j.text = ResourceUtils.getStringRes(com.ld.common.R.string.tool_15_min)
    }

    /**
     * 更新最近游戏数据
     */
    fun updateRecentGames(recentGames: List<RecentGame>) {
        val updatedGames = arrayListOf<RecentGame>().apply {
            addAll(recentGames)
            // The add placeholder (id -1, null fields) is always appended, so an empty input still
            // gives a one-item grid.
            add(RecentGame(-1, null, null, null, true))
        }
        mBinding.g.models = updatedGames
    }

    /**
     * 更新剩余时间（总时间）
     */
    fun updateRemainTime(time: CloudGameRemainTime?) {
        // A null value leaves whatever is currently displayed unchanged.
        if (time == null) {
            return
        }
        
        // 检查是否有免费时间
        if (time.isCostFreeTime == 1) {
            showTotalRemainTime(time.remainFreeTime ?: 0L, time.remainBuyTime ?: 0L)
            return
        }
        
        // 检查是否有购买时间
        if ((time.remainBuyTime ?: 0L) > 0L) {
            showTotalRemainTime(time.remainFreeTime ?: 0L, time.remainBuyTime ?: 0L)
            return
        }
        
        // 没有免费时间和购买时间，显示未登录状态（仅免费时间）
        updateNoLoginRemainTime()
    }

    /**
     * 显示总剩余时间
     */
    private fun showTotalRemainTime(remainFreeTime: Long, remainBuyTime: Long) {
        // 设置剩余时间标题
        mBinding.k.text = ResourceUtils.getStringRes(com.ld.common.R.string.game_time_buy_remain_title)

        // The total is split as seconds: 3725 gives hours 1, minutes 2, seconds 5, shown as
        // 01:02:05.
        val totalRemainTime = remainFreeTime + remainBuyTime
        
        mBinding.i.show()
        mBinding.c.show()
        mBinding.l.show()
        mBinding.d.show()
        mBinding.m.show()
        mBinding.j.hide()

        val hours = totalRemainTime / 3600
        val minutes = (totalRemainTime % 3600) / 60
        val seconds = totalRemainTime % 60

        // %02d only pads; hours of 100 or more show three or more digits.
        mBinding.i.text = String.format("%02d", hours)
        mBinding.l.text = String.format("%02d", minutes)
        mBinding.m.text = String.format("%02d", seconds)
    }
}
