/*
 * Shows a RecyclerView of LDGameInfo rows. onCreateViewHolder picks the theme's item layout or the
 * default one, and GameViewHolder looks up the five row views once per holder. onBindViewHolder
 * fills those views from the list and from the current LDGrowing.cpiThemeStyle each time a row is
 * shown. Row clicks go to the single listener stored by setOnItemClickListener, which receives the
 * row's adapter position. The adapter reads gameList but never changes it.
 */
package com.ld.growing.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ld.growing.LDGameInfo
import com.ld.growing.LDGrowing
import com.ld.growing.R
import com.ld.smile.LDApi

/**
 * The reward page's game rows: icon, title, highlight, award and a button for the game's status
 * (0 download, 1 play, 2 claim), in the colours LDGrowing's CpiThemeStyle sets (0 keeps the
 * layout's own).
 */
internal class RewardGameAdapter(private val context: Context, val gameList: List<LDGameInfo>) :
    RecyclerView.Adapter<RewardGameAdapter.GameViewHolder>() {

    /**
     * Null until setOnItemClickListener is called, so clicks before then do nothing.
     */
    private var onItemClick: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = gameList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        // A themed layout must contain the same five ids as the default one, or creating
        // GameViewHolder throws.
        val layout = LDGrowing.cpiThemeStyle?.adapterItemLayoutRes ?: R.layout.ld_growing_item_game
        return GameViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val game = gameList[position]
        val style = LDGrowing.cpiThemeStyle
        LDApi.getInstance().servicesAvailable.loadImage(context, game.iconUrl, holder.ivIcon)
        holder.tvTitle.text = game.titleName
        holder.tvHighlight.text = game.highlightText
        // With no style the prefix is empty. A prefix of "+" and an award of 50 shows "+50", and
        // no style shows "50".
        holder.tvCoin.text = (style?.adapterItemTvCoinPrefix ?: "") + game.awardAmount
        // Every status other than 0 or 1, not only 2, gets the claim label and colours.
        val (text, background, textColor) = when (game.status) {
            0 -> Triple(R.string.ld_growing_download, style?.adapterItemUnDownloadStatusBackground, style?.adapterItemUnDownloadStatusTextColor)
            1 -> Triple(R.string.ld_growing_play, style?.adapterItemDownloadedStatusBackground, style?.adapterItemDownloadedStatusTextColor)
            else -> Triple(R.string.ld_growing_claim, style?.adapterItemGetStatusBackground, style?.adapterItemGetStatusTextColor)
        }
        holder.tvStatus.setText(text)
        // A null entry (no style) or a 0 entry skips the call and keeps the view's current
        // background. This value is a drawable resource id, while textColor below is a colour
        // value passed as is.
        background?.takeIf { it != 0 }?.let { holder.tvStatus.setBackgroundResource(it) }
        textColor?.takeIf { it != 0 }?.let { holder.tvStatus.setTextColor(it) }
        // The position is read at click time, so a moved row reports its current index. It is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }

    class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks one of these ids fail here with NullPointerException,
         * rather than later during bind.
         */
        val ivIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_game_icon)!!
        val tvTitle: TextView = itemView.findViewById<TextView>(R.id.tv_game_title)!!
        val tvHighlight: TextView = itemView.findViewById<TextView>(R.id.tv_game_highlight)!!
        val tvCoin: TextView = itemView.findViewById<TextView>(R.id.tv_game_coin)!!
        val tvStatus: TextView = itemView.findViewById<TextView>(R.id.tv_game_status)!!
    }
}
