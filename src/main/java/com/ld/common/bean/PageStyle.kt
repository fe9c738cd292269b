/*
 * Wraps a list of StyleListInfo entries in a single value.
 */
package com.ld.common.bean

data class PageStyle(val list: List<StyleListInfo>)
