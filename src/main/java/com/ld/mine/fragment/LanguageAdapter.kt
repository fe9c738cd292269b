/*
 * Binds each LanguageInfo to a row, showing its name and picking a checked or default icon from
 * isCheck, so callers move the check by editing items and notifying.
 */
package com.ld.mine.fragment

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.mine.R

/**
 * 设置中语言界面的适配器
 */
class LanguageAdapter : BaseQuickAdapter<LanguageInfo, BaseViewHolder>(R.layout.mine_item_language) {

    override fun convert(holder: BaseViewHolder, item: LanguageInfo) {
        holder.setText(R.id.tv_language_name, item.languageName)
        if (item.isCheck) {
            holder.setImageResource(R.id.iv_language_check, com.ld.common.R.drawable.common_ic_checked)
        } else {
            holder.setImageResource(R.id.iv_language_check, com.ld.common.R.drawable.common_ic_check_default)
        }
    }

}
