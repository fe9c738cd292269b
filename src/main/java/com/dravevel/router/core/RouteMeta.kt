package com.dravevel.router.core

/**
 * One registered route: its path and the name of the activity or fragment class it opens.
 */
data class RouteMeta(
    val path: String,
    val description: String,
    val type: Int,
    val className: String,
)
