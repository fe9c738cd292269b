/*
 * Binds each coin record to a points detail row, treating records of the recharge scene as gains
 * and every other type as spending.
 */
package com.ld.mine.adapter

import adaptermodule.AdapterModule
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.CoinScene
import com.ld.common.bean.MyCoinRecord
import com.ld.mine.R

/**
 * 积分使用记录适配器
 */
class PointsUseRecordAdapter : BaseQuickAdapter<MyCoinRecord, BaseViewHolder>(R.layout.item_point_detail), AdapterModule {
    override fun convert(holder: BaseViewHolder, item: MyCoinRecord) {
        // Only a type equal to the recharge scene counts as a gain, so a coin value of 50 shows as
        // +50 in yellow for a recharge and as -50 in black for any other type.
        val isRecharge = item.type == CoinScene.SCENE_RECHARGE.scene
        holder.setTextColor(
            R.id.tvPointNum,
            context.getColor(
                if (isRecharge) com.ld.common.R.color.color_text_yellow else com.ld.common.R.color.color_text_black_2
            )
        )
        holder.setText(R.id.tvDetailTitle, item.remark)
        holder.setText(R.id.tvDetailTime, TimeUtils.millis2String(item.createTime))
        holder.setText(R.id.tvPointNum, if (isRecharge) "+${item.coin}" else "-${item.coin}")
    }
}
