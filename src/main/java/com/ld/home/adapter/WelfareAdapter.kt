/*
 * Maps WelfareItem entries to WelfareItemBinder so the adapter can render welfare rows.
 */
package com.ld.home.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.home.model.WelfareItem
import itembinder.WelfareItemBinder

class WelfareAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(WelfareItem::class.java, WelfareItemBinder(), null)
    }
}
