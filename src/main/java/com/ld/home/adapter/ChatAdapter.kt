/*
 * Maps ChatItem entries to ChatItemBinder so the adapter can render chat rows.
 */
package com.ld.home.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.home.model.ChatItem
import itembinder.ChatItemBinder

class ChatAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(ChatItem::class.java, ChatItemBinder(), null)
    }
}
