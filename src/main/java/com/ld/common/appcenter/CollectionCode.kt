/*
 * Pairs a collection id with its code, both required non-null.
 */
package com.ld.common.appcenter

data class CollectionCode(val id: Long, val code: String)
