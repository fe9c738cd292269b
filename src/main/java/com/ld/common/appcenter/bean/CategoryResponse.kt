/*
 * Wraps a non-null list of Category entries named appTypes.
 */
package com.ld.common.appcenter.bean

data class CategoryResponse(val appTypes:List<Category>)
