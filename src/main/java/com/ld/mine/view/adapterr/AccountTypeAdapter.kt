/*
 * Fills each account-type row with the item's icon resource and name; the read-only input list is
 * copied into a new mutable list, and a null list stays null.
 */
package com.ld.mine.view.adapterr

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.AccountTypeBean
import com.ld.mine.R

class AccountTypeAdapter(list: List<AccountTypeBean>?) :
    BaseQuickAdapter<AccountTypeBean, BaseViewHolder>(R.layout.item_account_type, list?.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: AccountTypeBean) {
        holder.setImageResource(R.id.img, item.ic)
        holder.setText(R.id.name, item.name)
    }
}
