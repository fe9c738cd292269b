package com.dravevel.router.core

/**
 * Sees each navigation first; returning true stops it.
 */
interface LRouterInterceptor {
    fun intercept(path: String): Boolean
}
