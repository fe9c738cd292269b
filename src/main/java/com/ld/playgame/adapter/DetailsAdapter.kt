/*
 * Adapter whose only registered item type is String, each item drawn by StringItemBinder.
 */
package com.ld.playgame.adapter

import com.ld.base.rvadapter.BaseBinderAdapter

import binder.StringItemBinder

/**
 * 游戏详情适配器
 */
class DetailsAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(String::class.java, StringItemBinder(), null)
    }
}
