package com.dravevel.router.core

import android.content.Context

/**
 * Work a module runs when the router starts.
 */
interface LRouterInitializer {
    fun create(context: Context)
}
