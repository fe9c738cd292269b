/*
 * Applies a new name to one grid cell by setting the tvName text and storing the same string as
 * the item's note.
 */
package com.ld.module_phone.adapter

import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.Records
import com.ld.phone.R

internal class RenameCallback(val holder: BaseViewHolder, val item: Records) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        holder.setText(R.id.tvName, it)
        item.note = it
    }
}
