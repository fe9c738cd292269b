package com.ld.common.arch.base.android

import android.os.Bundle
import android.view.View

/**
 * Page setup contract. Only getLayoutId and initView lack a default body.
 */
interface PageLifecycle {
    fun getLayoutId(): Int

    fun initView(savedInstanceState: Bundle?)

    /**
     * Default bodies: each default does nothing, and getRootView returns null.
     */
    fun loadData() {}

    fun releaseResources() {}

    fun initData() {}

    fun initListener() {}

    fun getRootView(): View? = null
}
