/*
 * Renders each MsgList item through a MsgBinder that is registered when the adapter is
 * constructed.
 */
package com.ld.home.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.home.api.MsgList
import binder.MsgBinder

class OfficialAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(MsgList::class.java, MsgBinder(), null)
    }
}
