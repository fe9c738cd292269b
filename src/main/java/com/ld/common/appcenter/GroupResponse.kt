/*
 * Wraps a mutable list of GroupBean items in one data class.
 */
package com.ld.common.appcenter

data class GroupResponse(val list: MutableList<GroupBean>)
