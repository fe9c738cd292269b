package com.ld.mine.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.mine.model.MineModel

/**
 * The account screens (email, password). The email screen binds a first email address or
 * changes the bound one; which of the two it does is its bind mode.
 */
class AccountViewModel : BaseViewModel<MineModel>() {
    private var bindMode = false

    fun setBindMode(bind: Boolean) {
        bindMode = bind
    }

    fun isBindMode(): Boolean = bindMode
}
