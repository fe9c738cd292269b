/*
 * Pairs a code string with an integer id as one immutable value.
 */
package com.ld.common.bean

data class AppCollectionInfo(val code: String, val id: Int)
