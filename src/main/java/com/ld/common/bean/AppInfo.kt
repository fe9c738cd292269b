/*
 * Groups a list of page items under a single id and code.
 */
package com.ld.common.bean

data class AppInfo(val apps: List<PageItem>, val id: Int, val code: String)
